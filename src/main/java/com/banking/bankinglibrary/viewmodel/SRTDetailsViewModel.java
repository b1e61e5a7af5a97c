/*
 * Builds the rows, buttons and messages for a scheduled transfer details or result screen from a
 * ScheduledTransferViewModel, and carries them across Android parcels. createLayoutDataView runs
 * the private constructor, which fills an insertion-ordered map from label string resource ids to
 * value rows (from, to, amounts, frequency, end condition, next date, memo). It then adds the
 * configured custom success message and, in SUCCESS or ERROR mode, two navigation button intents
 * keyed by their label ids. The mode can drop from DETAILS to UNEDITABLE during building when an
 * account cannot be found. writeToParcel and the parcel constructor must use the same field order.
 */
package com.banking.bankinglibrary.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.home.controllers.HomePageController;
import com.banking.bankinglibrary.activities.SRTEditSubscriptionActivity;
import com.banking.bankinglibrary.components.IFSButton;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.banking.bankinglibrary.model.JSON.userConfiguration.TransferConfiguration;
import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsUtils;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.AccountLookup;

import java.util.LinkedHashMap;
import java.util.Map;

import configuration.ConfigurationProvider;

/**
 * ViewModel for the scheduled transfer details screen.
 */
public class SRTDetailsViewModel implements Parcelable {

	/**
	 * Keys are string resource ids for row labels; insertion order is the row order, and putting
	 * an existing key again replaces its value but keeps its position.
	 */
	private LinkedHashMap<Integer, DataEntry>			mTransactionEntries;
	/**
	 * Keys are button label resource ids; values are the intents launched by those buttons.
	 */
	private LinkedHashMap<Integer, Intent>				mButtonEntries;
	/**
	 * Keyed by message key; each LocalizationLabel is a string-to-string map written pair by pair
	 * when parcelled.
	 */
	private LinkedHashMap<String, LocalizationLabel>	mLocalizedMessageEntries;
	/**
	 * May be changed from DETAILS to UNEDITABLE by handleMissingAccountName while rows are built.
	 */
	private AppConstants.SRTScreenMode					mMode;
	private String										mTitle;
	private String										mExistingSubscriptionID;

	/**
	 * Key under which the configured transfer success message is stored in
	 * mLocalizedMessageEntries.
	 */
	private static final String TS_CUSTOM_MSG_KEY = "TS_CUSTOM_MSG_KEY";

	/**
	 * One row value, with an optional extended value such as the display account number shown
	 * beneath an account nickname.
	 */
	public static class DataEntry
		implements Parcelable {
		private String mValue;
		private String mExtendedValue;

		public DataEntry(String value, String exValue) {
			mValue = value;
			mExtendedValue = exValue;
		}

		public DataEntry(String value) {
			mValue = value;
			mExtendedValue = null;
		}

		public String getExtendedValue() {
			return mExtendedValue;
		}

		public String getValue() {
			return mValue;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Write order must match the read order in the private Parcel constructor below.
			dest.writeString(mValue);
			dest.writeString(mExtendedValue);
		}

		private DataEntry(Parcel parcel) {
			mValue = parcel.readString();
			mExtendedValue = parcel.readString();
		}

		public static final Parcelable.Creator<DataEntry>CREATOR = new Creator<DataEntry>() {

			@Override
			public DataEntry createFromParcel(Parcel source) {
				return new DataEntry(source);
			}

			@Override
			public DataEntry[] newArray(int size) {
				return new DataEntry[size];
			}
		};
	}

	public static final Parcelable.Creator<SRTDetailsViewModel>CREATOR = new Creator<SRTDetailsViewModel>() {

		@Override
		public SRTDetailsViewModel createFromParcel(Parcel source) {
			return new SRTDetailsViewModel(source);
		}

		@Override
		public SRTDetailsViewModel[] newArray(int size) {
			return new SRTDetailsViewModel[size];
		}
	};

	/**
	 * Intent extra key carrying the IFSButton.ButtonStyle for each button entry.
	 */
	public static final String KEY_BUTTON_BACKGROUND_DRAWABLE = "BUTTON_BACKGROUND_DRAWABLE";

	@Override
	public int describeContents() {
		return 0;
	}

	public LinkedHashMap<Integer, Intent> getButtonEntries() {
		return mButtonEntries;
	}

	public LinkedHashMap<String, LocalizationLabel> getLocalizedMessageEntries() {
		return mLocalizedMessageEntries;
	}

	public AppConstants.SRTScreenMode getMode() {
		return mMode;
	}

	public String getTitle() {
		return mTitle;
	}

	public LinkedHashMap<Integer, DataEntry> getTransactionEntries() {
		return mTransactionEntries;
	}

	/**
	 * Layout is the subscription id, title and mode name, then each map as a count followed by its
	 * entries. For example, two transaction rows write 2 and then key and DataEntry twice.
	 * Localized labels nest a second count plus key/value string pairs, and mMode must be non-null
	 * because name() is called on it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mExistingSubscriptionID);
		dest.writeString(mTitle);
		dest.writeString(mMode.name());
		dest.writeInt(mTransactionEntries.size());
		for (Map.Entry<Integer, DataEntry> data : mTransactionEntries.entrySet()) {
			dest.writeInt(data.getKey().intValue());
			dest.writeParcelable(data.getValue(), flags);
		}
		dest.writeInt(mButtonEntries.size());
		for (Map.Entry<Integer, Intent> data : mButtonEntries.entrySet()) {
			dest.writeInt(data.getKey().intValue());
			dest.writeParcelable(data.getValue(), flags);
		}
		dest.writeInt(mLocalizedMessageEntries.size());
		for (Map.Entry<String, LocalizationLabel> data : mLocalizedMessageEntries.entrySet()) {
			dest.writeString(data.getKey());
			LocalizationLabel value = data.getValue();
			dest.writeInt(value.size());
			for (Map.Entry<String, String> entry : value.entrySet()) {
				dest.writeString(entry.getKey());
				dest.writeString(entry.getValue());
			}
		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them, restoring the mode through
	 * valueOf on the written name.
	 */
	private SRTDetailsViewModel(Parcel parcel) {
		mTransactionEntries = new LinkedHashMap<Integer, DataEntry>();
		mButtonEntries = new LinkedHashMap<Integer, Intent>();
		mLocalizedMessageEntries = new LinkedHashMap<>();
		mExistingSubscriptionID = parcel.readString();
		mTitle = parcel.readString();
		mMode = AppConstants.SRTScreenMode.valueOf(parcel.readString());
		int entriesSize = parcel.readInt();
		for (int i = 0; i < entriesSize; i++) {
			// DataEntry is loaded with this class's class loader, since it is a nested type of
			// this library.
			mTransactionEntries.put(Integer.valueOf(parcel.readInt()), (DataEntry) parcel.readParcelable(getClass().getClassLoader()));
		}
		entriesSize = parcel.readInt();
		for (int i = 0; i < entriesSize; i++) {
			mButtonEntries.put(Integer.valueOf(parcel.readInt()), (Intent) parcel.readParcelable(Intent.class.getClassLoader()));
		}
		entriesSize = parcel.readInt();
		for (int i = 0; i < entriesSize; i++) {
			String mapKey = parcel.readString();
			int internalMapSize = parcel.readInt();
			LocalizationLabel internalMap = new LocalizationLabel();
			for (int j = 0; j < internalMapSize; j++) {
				internalMap.put(parcel.readString(), parcel.readString());
			}
			mLocalizedMessageEntries.put(mapKey, internalMap);
		}
	}

	public String getExistingSubscriptionID() {
		return mExistingSubscriptionID;
	}

	/**
	 * The title is the terminal success title in SUCCESS or ERROR mode, otherwise the transfer
	 * date.
	 */
	private SRTDetailsViewModel(AppConstants.SRTScreenMode mode, ScheduledTransferViewModel subscriptionInfo) {
		mTransactionEntries = new LinkedHashMap<Integer, DataEntry>();
		mButtonEntries = new LinkedHashMap<Integer, Intent>();
		mLocalizedMessageEntries = new LinkedHashMap<>();
		mExistingSubscriptionID = subscriptionInfo.getId();
		mMode = mode;
		mTitle = AppConstants.SRTScreenMode.SUCCESS == mode || AppConstants.SRTScreenMode.ERROR == mode ? Utils.getString(R.string.terminal_success_screen_title) : subscriptionInfo.getTransferDate();
		setAccountEntry(R.string.Transfer_from, subscriptionInfo.getFromAccountId());
		String recipientId = subscriptionInfo.getRecipientId();
		// With a recipient id, the To row shows the recipient nickname with no extended value;
		// otherwise the target account is looked up like the source account.
		if (recipientId != null) {
			setRecipientEntry(R.string.Transfer_to, IntraFIRecipientsUtils.INSTANCE.getRecipientNickName(recipientId));
		} else {
			setAccountEntry(R.string.Transfer_to, subscriptionInfo.getToAccountId());
		}

		// The principal, escrow or regular-amount breakdown replaces the single amount row.
		// getRegularAmount() may be null when only principal or escrow is set.
		if (subscriptionInfo.getRegularAmount() != null || subscriptionInfo.getPrincipal() != null || subscriptionInfo.getEscrow() != null) {
			if (subscriptionInfo.getRegularAmount() != null) {
				setRegularAmount(subscriptionInfo.getRegularAmount());
			}
			if (subscriptionInfo.getPrincipal() != null) {
				setPrincipal(subscriptionInfo.getPrincipal());
			}
			if (subscriptionInfo.getEscrow() != null) {
				setEscrow(subscriptionInfo.getEscrow());
			}
			// A Total row is added only when the regular amount text differs from the overall
			// amount. For example, regular "100.00" and amount "150.00" give an Amount row of
			// 100.00 plus a Total of 150.00. TextUtils.equals treats two nulls as equal, so a null
			// regular amount with a non-null amount also adds Total.
			if (!TextUtils.equals(subscriptionInfo.getRegularAmount(), subscriptionInfo.getAmount())) {
				setTotal(subscriptionInfo.getAmount());
			}
		} else {
			setAmount(subscriptionInfo.getAmount());
		}
		SubscriptionFrequencyCondition.RepeatFrequency subscriptionFrequencyType = subscriptionInfo.getFrequency();
		SRTConfigurationData configData = subscriptionInfo.getConfigData();
		SRTEndConfigurationData subscriptionEndData = subscriptionInfo.getEndConfigData();
		// Frequency rows come before the end condition, fixing their order on screen.
		setRepeats(subscriptionFrequencyType, configData);
		setEndConfiguration(subscriptionEndData);
		// The next-date row appears only on result screens, after the end condition.
		if (AppConstants.SRTScreenMode.SUCCESS == mode || AppConstants.SRTScreenMode.ERROR == mode) {
			setNextDate(subscriptionFrequencyType, subscriptionInfo.getTransferDate());
		}
		// Memo is added last, so it is the final row when present.
		setMemoText(subscriptionInfo.getMemoText());
	}

	/**
	 * SINGLE_TOP with REORDER_TO_FRONT brings an existing instance of the target activity forward
	 * instead of stacking a new one; a second button with the same label id replaces the first.
	 */
	private void addButton(Context context, int stringId, IFSButton.ButtonStyle buttonStyle, Class<?> activityClass) {
		Intent intent = new Intent(context, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(KEY_BUTTON_BACKGROUND_DRAWABLE, buttonStyle);
		mButtonEntries.put(stringId, intent);
	}

	/**
	 * An empty key or empty message is ignored, so no message entry is stored when the
	 * configuration supplies no text.
	 */
	private void addLocalizedMessage(String key, LocalizationLabel msg) {
		if (key.isEmpty() || msg.isEmpty()) {
			return;
		}
		mLocalizedMessageEntries.put(key, msg);
	}

	/**
	 * Public entry point: builds the rows, then the message, then the buttons. Buttons go in
	 * insertion order: the primary summary button first, then the secondary scheduled-transfers
	 * button.
	 */
	public static SRTDetailsViewModel createLayoutDataView(AppConstants.SRTScreenMode mode, ScheduledTransferViewModel subscriptionInfo) {
		SRTDetailsViewModel layoutDataView = new SRTDetailsViewModel(mode, subscriptionInfo);
		TransferConfiguration configuration = ConfigurationProvider.get(TransferConfiguration.class);
		LocalizationLabel customMessage = configuration.getSuccessMessage();
		layoutDataView.addLocalizedMessage(TS_CUSTOM_MSG_KEY, customMessage);
		if (AppConstants.SRTScreenMode.SUCCESS == mode || AppConstants.SRTScreenMode.ERROR == mode) {
			layoutDataView.addButton(Utils.getContext(), R.string.Btn_GotoSummary, IFSButton.ButtonStyle.PRIMARY, HomePageController.class);
			layoutDataView.addButton(Utils.getContext(), R.string.btn_scheduled_transfers, IFSButton.ButtonStyle.SECONDARY, SRTEditSubscriptionActivity.class);
		}
		return layoutDataView;
	}

	/**
	 * Side effect: in DETAILS mode an unresolved account switches the screen to UNEDITABLE, so it
	 * cannot be edited; other modes are left as they are.
	 */
	private String handleMissingAccountName() {
		String data = null;
		if (AppConstants.SRTScreenMode.DETAILS == mMode) {
			mMode = AppConstants.SRTScreenMode.UNEDITABLE;
		}
		data = Utils.getString(R.string.unknown_account);
		return data;
	}

	/**
	 * A missing account gives the unknown-account label with a null extended value; otherwise the
	 * nickname plus the display account number.
	 */
	private void setAccountEntry(int id, String accountID) {
		Account account = AccountLookup.getAccount(accountID);
		String name = null;
		String accountNumber = null;
		if (account == null) {
			name = handleMissingAccountName();
		} else {
			name = account.getNickName();
			accountNumber = account.getDisplayAccNumber();
		}
		mTransactionEntries.put(Integer.valueOf(id), new DataEntry(name, accountNumber));
	}

	private void setAmount(String amount) {
		DataEntry data = new DataEntry(amount);
		mTransactionEntries.put(Integer.valueOf(R.string.Transfer_amount), data);
	}

	private void setEscrow(String escrow) {
		DataEntry data = new DataEntry(escrow);
		mTransactionEntries.put(Integer.valueOf(R.string.Transfer_additional_escrow), data);
	}

	/**
	 * ENDDATE stores the raw date string; TRANSACTIONS parses the count and formats the plural
	 * text, so "3" uses quantity 3 with 3 as the format argument. Any other key adds no Ends row.
	 */
	private void setEndConfiguration(SRTEndConfigurationData endConfigurationData) {
		if (endConfigurationData.getEndsConfigKey().equals(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_ENDDATE.toString())) {
			String date = endConfigurationData.getEndsConfigValue();
			mTransactionEntries.put(Integer.valueOf(R.string.srt_ts_ends_label), new DataEntry(date));
		} else if (endConfigurationData.getEndsConfigKey().equals(SubscriptionFrequencyCondition.RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_TRANSACTIONS.toString())) {
			int numberOfTransfers = Utils.parseInt(endConfigurationData.getEndsConfigValue());
			String value = Utils.getQuantityString(R.plurals.srt_after_num_of_transfers_text, numberOfTransfers, new Object[]{numberOfTransfers});
			mTransactionEntries.put(Integer.valueOf(R.string.srt_ts_ends_label), new DataEntry(value));
		}
	}

	private void setMemoText(String memo) {
		if (!TextUtils.isEmpty(memo)) {
			mTransactionEntries.put(Integer.valueOf(R.string.transfer_memo_label), new DataEntry(memo));
		}
	}

	/**
	 * One-time transfers use the plain date label; all other frequencies use the next-transfer
	 * label.
	 */
	private void setNextDate(SubscriptionFrequencyCondition.RepeatFrequency subscriptionFrequencyType, String date) {
		int labelResource = R.string.srt_next_transfer_label;
		if (subscriptionFrequencyType == SubscriptionFrequencyCondition.RepeatFrequency.ONETIME) {
			labelResource = R.string.srt_date_label;
		}
		mTransactionEntries.put(Integer.valueOf(labelResource), new DataEntry(date));
	}

	private void setPrincipal(String amount) {
		DataEntry data = new DataEntry(amount);
		mTransactionEntries.put(Integer.valueOf(R.string.Transfer_additional_principal), data);
	}

	/**
	 * The constructor passes the recipient nickname here, shown with no extended value.
	 */
	private void setRecipientEntry(int id, String accountImageURL) {
		mTransactionEntries.put(Integer.valueOf(id), new DataEntry(accountImageURL));
	}

	/**
	 * Shares the Transfer_amount key with setAmount, so the regular amount fills the same Amount
	 * row.
	 */
	private void setRegularAmount(String amount) {
		setAmount(amount);
	}

	/**
	 * The frequency row is always added; the "on" row is added for every frequency except ONETIME
	 * and DAILY; the "and" row only for MONTHLYTWICE, using the repeats config's "and" value.
	 */
	private void setRepeats(SubscriptionFrequencyCondition.RepeatFrequency subscriptionFrequencyType, SRTConfigurationData configData) {
		mTransactionEntries.put(Integer.valueOf(R.string.srt_details_frequency_label), new DataEntry(TransferUtils.getFrequencyLabel(subscriptionFrequencyType)));
		if (subscriptionFrequencyType != SubscriptionFrequencyCondition.RepeatFrequency.ONETIME && subscriptionFrequencyType != SubscriptionFrequencyCondition.RepeatFrequency.DAILY) {
			mTransactionEntries.put(Integer.valueOf(R.string.srt_on_label), new DataEntry(TransferUtils.getRepeatsOnLabel(configData)));
		}
		if (subscriptionFrequencyType == SubscriptionFrequencyCondition.RepeatFrequency.MONTHLYTWICE) {
			String value = configData.getRepeatsConfig().getRepeatsAndValue();
			mTransactionEntries.put(Integer.valueOf(R.string.srt_and_label), new DataEntry(value));
		}
	}

	/**
	 * Only called when the overall amount differs from the regular amount, so it appears alongside
	 * the breakdown rows.
	 */
	private void setTotal(String amount) {
		DataEntry data = new DataEntry(amount);
		mTransactionEntries.put(Integer.valueOf(R.string.Transfer_total), data);
	}

}
