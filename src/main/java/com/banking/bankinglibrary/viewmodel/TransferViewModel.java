package com.banking.bankinglibrary.viewmodel;

import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition;

/**
 * One row of the scheduled-transfer list: a transfer (ScheduledTransferViewModel) or a section
 * header. Its type is a TransferUtils.ScheduleTransferType ordinal; a header holds no transfer.
 */
public abstract class TransferViewModel {
    public abstract int getType();

    public String getId() { return null; }
    public SubscriptionFrequencyCondition.RepeatFrequency getFrequency() { return null; }
    public String getFrequencyText() { return null; }
    public String getTransferDate() { return null; }
    public String getRecipientId() { return null; }
    public String getToAccountId() { return null; }
    public String getToAccount() { return null; }
    public String getFromAccountId() { return null; }
    public String getFromAccount() { return null; }
    public String getMemoText() { return null; }
    public String getAmount() { return null; }
    public SRTConfigurationData getConfigData() { return null; }
    public boolean isMarkedForRemoval() { return false; }
    public boolean isShowingRemove() { return false; }
    public void setShowRemove(boolean show) { }
}
