package com.banking.bankinglibrary.webinterface;

/** Whether the card is in the wallet [walletName], as the card page reads it (JSON). */
public class CardMembership {
    final String walletName;
    final boolean isMember;

    public CardMembership(String walletName, boolean isMember) {
        this.walletName = walletName;
        this.isMember = isMember;
    }
}
