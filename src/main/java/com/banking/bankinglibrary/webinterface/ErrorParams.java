package com.banking.bankinglibrary.webinterface;

import wallet.DeviceWallet;

/** An error for the card page (JSON): the card, a code and message, or the wallet that can't take it. */
public class ErrorParams {
    final String lastDigits;
    final Integer code;
    final String message;
    final String walletName;
    final String walletStatus;

    public ErrorParams(String lastDigits, Integer code, String message) {
        this.lastDigits = lastDigits;
        this.code = code;
        this.message = message;
        this.walletName = null;
        this.walletStatus = null;
    }

    public ErrorParams(String lastDigits, DeviceWallet deviceWallet) {
        this.lastDigits = lastDigits;
        this.code = null;
        this.message = null;
        this.walletName = deviceWallet.getWalletName();
        this.walletStatus = deviceWallet.getStatus().name();
    }
}
