/*
 * Turns a recurring transfer Subscription into a Parcelable, display-ready view model. The public
 * constructor reads the first subscription action's attributes and looks up account labels. It
 * formats the amounts and the next or last transfer date, then calls initializeData to fill the
 * frequency, end and repeats configuration, from which the frequency text is derived. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. The remove flags
 * are UI state carried alongside the data.
 */
package com.banking.bankinglibrary.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTRepeatsConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscription;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionAction;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition;
import com.banking.bankinglibrary.utils.AccountLookup;
import com.banking.bankinglibrary.utils.DateParseUtils;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;

import java.util.Date;

public class ScheduledTransferViewModel extends TransferViewModel implements Parcelable {
    /**
     * Required by Parcelable; rebuilds instances through the private Parcel constructor.
     */
    public static final Creator<ScheduledTransferViewModel> CREATOR = new Creator<ScheduledTransferViewModel>() {
        @Override
        public ScheduledTransferViewModel createFromParcel(Parcel source) {
            return new ScheduledTransferViewModel(source);
        }

        @Override
        public ScheduledTransferViewModel[] newArray(int size) {
            return new ScheduledTransferViewModel[size];
        }
    };

    private final String mSubscriptionID;
    /**
     * Holds the ordinal of ScheduleTransferType, ACTIVE or EXPIRED, not the enum itself.
     */
    private final int mType;
    private final String mDate;
    private final String mToAccountId;
    private final String mToAccount;
    private final String mRecipientId;
    private final String mFromAccountId;
    private final String mFromAccount;
    private final String mFrequencyText;
    private final String mMemoText;
    private final String mAmount;
    /**
     * Not final because initializeData may switch MONTHLY to MONTHLYTWICE after parsing.
     */
    private SubscriptionFrequencyCondition.RepeatFrequency mFrequency;
    /**
     * UI state changed through setShowRemove and kept across parcelling.
     */
    private boolean mShowRemove;
    private boolean mRemove;
    /**
     * After initializeData, mConfigData holds the repeats and end objects below as its
     * sub-configurations; all three are also parcelled separately.
     */
    private SRTConfigurationData mConfigData = new SRTConfigurationData();
    private SRTRepeatsConfigurationData mRepeatsConfigData = new SRTRepeatsConfigurationData();
    private SRTEndConfigurationData mEndConfigData = new SRTEndConfigurationData();
    private final String mRegularAmount;
    private final String mPrincipal;
    private final String mEscrow;

    /**
     * Expects at least one subscription action, since get(0) throws on an empty list, and a
     * non-null fulfillment when a next date is available.
     */
    public ScheduledTransferViewModel(Subscription subscription) {
        mSubscriptionID = subscription.getId();
        SubscriptionAction transferAction = subscription.getSubscriptionActions().get(0);
        // The transfer counts as active exactly when the subscription reports a next date.
        mType = subscription.isNextDateAvailable() ?
                TransferUtils.ScheduleTransferType.ACTIVE.ordinal() : TransferUtils.ScheduleTransferType.EXPIRED.ordinal();

        if (TransferUtils.ScheduleTransferType.ACTIVE.ordinal() == mType) {
            mDate = TransferUtils.formatNextDate(subscription.getFulfillment().getNextDate());
        } else {
            // Expired transfers show the time of the last transfer instead of a next date.
            mDate = DateParseUtils.formatDate(new Date(TransferUtils.getLastTransferTime(subscription)));
        }

        mRecipientId = transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.RECIPIENTID.toString());
        mToAccountId = transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.TOACCT.toString());

        Account toAccount = AccountLookup.getAccountById(mToAccountId);
        // Label is "nickname displayNumber"; an id with no matching account gives "".
        mToAccount = toAccount == null ? "" : toAccount.getNickName() + " " + toAccount.getDisplayAccNumber();

        mFromAccountId = transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.FROMACCT.toString());

        Account fromAccount = AccountLookup.getAccountById(mFromAccountId);
        mFromAccount = fromAccount == null ? "" : fromAccount.getNickName() + " " + fromAccount.getDisplayAccNumber();

        mMemoText = transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.MEMO.toString());

        mAmount = Utils.formatAmount(transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.TXNAMOUNT.toString()));

        // Unlike mAmount, the regular payment, principal and escrow amounts stay null when their
        // attribute is absent, so their getters return null.
        mRegularAmount = transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.REG_PMT_AMOUNT.toString()) != null ?
                Utils.formatAmount(transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.REG_PMT_AMOUNT.toString())) : null;

        mPrincipal = transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.PRINCIPAL.toString()) != null ?
                Utils.formatAmount(transferAction
                        .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.PRINCIPAL.toString())) : null;

        mEscrow = transferAction
                .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.ESCROW.toString()) != null ?
                Utils.formatAmount(transferAction
                        .getAttribute(SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum.ESCROW.toString())) : null;

        // Must run before getFrequencyText, which reads mConfigData as filled here.
        initializeData(subscription);

        mFrequencyText = TransferUtils.getFrequencyText(mConfigData);
    }

    private ScheduledTransferViewModel(Parcel in) {
        mSubscriptionID = in.readString();
        mType = in.readInt();
        mDate = in.readString();
        mToAccountId = in.readString();
        mToAccount = in.readString();
        mRecipientId = in.readString();
        mFromAccountId = in.readString();
        mFromAccount = in.readString();
        // Reads back the enum name written by writeToParcel; a name that matches no constant makes
        // valueOf throw.
        mFrequency = SubscriptionFrequencyCondition.RepeatFrequency.valueOf(in.readString());
        mFrequencyText = in.readString();
        mMemoText = in.readString();
        mAmount = in.readString();
        mConfigData = in.readParcelable(SRTConfigurationData.class.getClassLoader());
        mRepeatsConfigData = in.readParcelable(SRTRepeatsConfigurationData.class.getClassLoader());
        mEndConfigData = in.readParcelable(SRTEndConfigurationData.class.getClassLoader());
        // Booleans travel as single bytes, where any non-zero byte reads as true.
        mShowRemove = in.readByte() != 0;
        mRemove = in.readByte() != 0;
        mRegularAmount = in.readString();
        mPrincipal = in.readString();
        mEscrow = in.readString();
    }

    /**
     * Fills the end configuration from the lifetime type, the repeats configuration from the
     * frequency, and finally the combined configuration with the start date. valueOf throws if the
     * frequency entry is missing or unknown.
     */
    private void initializeData(Subscription subscription) {
        //--- Ends section ---
        String frequency = subscription
                .getEventConditionEntry(SubscriptionFrequencyCondition.EventConditionKeyEnum.FREQUENCY
                        .toString());
        String endsKey = subscription
                .getEventConditionEntry(SubscriptionFrequencyCondition.EventConditionKeyEnum.LIFETYPE
                        .toString());
        String startDate = subscription
                .getEventConditionEntry(SubscriptionFrequencyCondition.EventConditionKeyEnum.STARTDATE
                        .toString());

        mFrequency = SubscriptionFrequencyCondition.RepeatFrequency.valueOf(frequency);

        // Matched case-insensitively; a lifetime type matching none of the three values leaves the
        // end configuration empty.
        if (SubscriptionFrequencyCondition.EventConditionValueEnum.NOENDDATE.toString().equalsIgnoreCase(endsKey)) {
            mEndConfigData.setEndsConfigKey(SubscriptionFrequencyCondition.EventConditionValueEnum.NOENDDATE
                    .toString());
            mEndConfigData.setEndsConfigValue(Utils.getString(R.string.srt_when_cancel_label));
        } else if (SubscriptionFrequencyCondition.EventConditionValueEnum.ENDDATE.toString().equalsIgnoreCase(endsKey)){
            mEndConfigData.setEndsConfigKey(SubscriptionFrequencyCondition.EventConditionValueEnum.ENDDATE
                    .toString());
            String endDate = subscription
                    .getEventConditionEntry(SubscriptionFrequencyCondition.EventConditionValueEnum.ENDDATE
                            .toString());
            // Rewrites a numeric month/day/year date as abbreviated month, two-digit day and year,
            // the same format used for the start date.
            mEndConfigData.setEndsConfigValue(TransferUtils.convertDateFormat(endDate, "MM/dd/yyyy", "MMM dd, yyyy"));
        } else if (SubscriptionFrequencyCondition.EventConditionValueEnum.NUMBEROFEXECUTIONS.toString().equalsIgnoreCase(endsKey)) {
            mEndConfigData.setEndsConfigKey(SubscriptionFrequencyCondition.EventConditionValueEnum.NUMBEROFEXECUTIONS
                    .toString());
            // Active subscriptions report the runs still remaining; expired ones fall back to the
            // configured number of executions.
            String remainingRuns = subscription.isNextDateAvailable() ? subscription.getFulfillment().getRemainingRuns() :
                            subscription.getEventConditionEntry(SubscriptionFrequencyCondition.EventConditionValueEnum.NUMBEROFEXECUTIONS
                                    .toString());
            mEndConfigData.setEndsConfigValue(remainingRuns);
        }

        //--- Repeats On section ---
        switch (mFrequency) {
            case WEEKLY:
            case BIWEEKLY:
            case EVERY4WEEKS:
            case EVERY8WEEKS:
                String weekOfDay = subscription
                        .getEventConditionEntry(SubscriptionFrequencyCondition.EventConditionKeyEnum.DAYOFWEEK
                                .toString());
                // The stored day value is mapped through DayOfWeek and kept as that constant's
                // text.
                weekOfDay = SubscriptionFrequencyCondition.DayOfWeek.dayFromValue(weekOfDay).toString();
                mRepeatsConfigData.setRepeatsOnValue(weekOfDay);

                break;
            case MONTHLY:
                String daysOfMonth = subscription
                        .getEventConditionEntry(SubscriptionFrequencyCondition.EventConditionKeyEnum.DAYSOFMONTH
                                .toString());

                // A comma after the first character means two days a month. For "1,15" the
                // frequency becomes MONTHLYTWICE, repeats-on is the text for day 1 and repeats-and
                // is the text for day 15; any further days are ignored.
                if (daysOfMonth.indexOf(",") > 0) {
                    mFrequency = SubscriptionFrequencyCondition.RepeatFrequency.MONTHLYTWICE;
                    String[] days = daysOfMonth.split(",");
                    String firstDay = SubscriptionFrequencyCondition.dayOfMonthToString(Utils.parseInt(days[0]));
                    String secondDay = SubscriptionFrequencyCondition.dayOfMonthToString(Utils.parseInt(days[1]));

                    mRepeatsConfigData.setRepeatsOnValue(firstDay);
                    mRepeatsConfigData.setRepeatsAndValue(secondDay);
                } else {
                    mRepeatsConfigData.setRepeatsOnValue(SubscriptionFrequencyCondition
                            .dayOfMonthToString(Utils.parseInt(daysOfMonth)));
                }
                break;
            default:
                break;
        }

        // Runs after both sections so the combined config sees the possibly changed frequency and
        // the filled sub-configs.
        mConfigData.setRepeatFrequency(mFrequency);
        mConfigData.setEndConfig(mEndConfigData);
        mConfigData.setRepeatsConfig(mRepeatsConfigData);
        mConfigData.setStartDate(TransferUtils.convertDateFormat(startDate, "MM/dd/yyyy", "MMM dd, yyyy"));
    }

    @Override
    public String getId() {
        return mSubscriptionID;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public SubscriptionFrequencyCondition.RepeatFrequency getFrequency() {
        return mFrequency;
    }

    @Override
    public String getFrequencyText() {
        return mFrequencyText;
    }

    @Override
    public String getTransferDate() {
        return mDate;
    }

    @Override
    public String getRecipientId() {
        return mRecipientId;
    }

    @Override
    public String getToAccountId() {
        return mToAccountId;
    }

    @Override
    public String getToAccount() {
        return mToAccount;
    }

    @Override
    public String getFromAccountId() {
        return mFromAccountId;
    }

    @Override
    public String getFromAccount() {
        return mFromAccount;
    }

    @Override
    public String getMemoText() {
        return mMemoText;
    }

    @Override
    public String getAmount() {
        return mAmount;
    }

    public String getPrincipal() {
        return mPrincipal;
    }

    public String getRegularAmount() {
        return mRegularAmount;
    }

    public String getEscrow() {
        return mEscrow;
    }

    @Override
    public SRTConfigurationData getConfigData() {
        return mConfigData;
    }

    public SRTEndConfigurationData getEndConfigData() {
        return mEndConfigData;
    }

    @Override
    public boolean isMarkedForRemoval() {
        return mRemove;
    }

    @Override
    public boolean isShowingRemove() {
        return mShowRemove;
    }

    @Override
    public void setShowRemove(boolean show) {
        mShowRemove = show;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the Parcel constructor field for field. mFrequency is written by
     * name and must be non-null here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSubscriptionID);
        dest.writeInt(mType);
        dest.writeString(mDate);
        dest.writeString(mToAccountId);
        dest.writeString(mToAccount);
        dest.writeString(mRecipientId);
        dest.writeString(mFromAccountId);
        dest.writeString(mFromAccount);
        dest.writeString(mFrequency.name());
        dest.writeString(mFrequencyText);
        dest.writeString(mMemoText);
        dest.writeString(mAmount);
        dest.writeParcelable(mConfigData, flags);
        dest.writeParcelable(mRepeatsConfigData, flags);
        dest.writeParcelable(mEndConfigData, flags);
        dest.writeByte((byte) (mShowRemove ? 1 : 0));
        dest.writeByte((byte) (mRemove ? 1 : 0));
        dest.writeString(mRegularAmount);
        dest.writeString(mPrincipal);
        dest.writeString(mEscrow);
    }
}
