/*
 * Presents a FundingAccount as a picker entry: the nickname is the name, the provider account
 * number is the number, and getFundingAccountId exposes the account's id. A null account yields
 * empty strings from all three, and the remaining PickerItem members return fixed values.
 */
package com.banking.bankinglibrary.viewmodel;

import com.banking.bankinglibrary.model.datacontainer.fundingaccount.FundingAccount;

import picker.PickerItem;

public class FundingAccountOption implements PickerItem {
    public FundingAccount fundingAccount;

    public FundingAccountOption(FundingAccount fundingAccount) {
        this.fundingAccount = fundingAccount;
    }

    @Override
    public String getName() {
        return fundingAccount != null ? fundingAccount.getNickName() : "";
    }

    @Override
    public String getNumber() {
        return fundingAccount != null ? fundingAccount.getProviderAccountNumber() : "";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public String getCategory() {
        return "";
    }

    /**
     * Not part of PickerItem; gives the id of the chosen account, or "" when no account is
     * wrapped.
     */
    public String getFundingAccountId() {
        return fundingAccount != null ? fundingAccount.getFundingAccId() : "";
    }
}
