package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.subscription.Subscription
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequency

/** Helpers of the transfer screens. */
object TransferUtils {
    /** How a payment to a loan beyond its instalment is applied; REGULAR is a plain transfer. */
    enum class LoanOverpaymentDisplayOption(private val label: Int) {
        REGULAR(R.string.transfer_type_regular),
        REDUCE_TERM(R.string.transfer_type_reduce_term),
        REDUCE_PAYMENT(R.string.transfer_type_reduce_payment);

        override fun toString(): String = Utils.getString(label)
    }

    @JvmStatic
    fun getAccountDisplayName(account: Account): String = account.name.ifEmpty { account.accountNumber }

    /** The bank's message shown with every transfer confirmation; empty for none. */
    @JvmStatic
    fun getConfirmationMessage(): String = Utils.getString(R.string.transfer_confirmation_message)

    /** The rows of the scheduled-transfer list: transfers still due, expired ones, and their section headers. */
    enum class ScheduleTransferType { ACTIVE, EXPIRED, ACTIVE_HEADER, EXPIRED_HEADER }

    /** The actions a transfer list item's menu offers. */
    class MenuOptions(val labels: Array<String>?, val actions: IntArray?)

    /** The bank's dates ("MM/dd/yyyy") as the screens show them. */
    private const val BANK_DATE = "MM/dd/yyyy"
    private const val SHOWN_DATE = "MMM dd, yyyy"

    /** [date] read with [from] and written with [to]; as it is when it does not fit [from]. */
    @JvmStatic
    fun convertDateFormat(date: String?, from: String, to: String): String? =
        DateParseUtils.parseDate(date, from)?.let { java.text.SimpleDateFormat(to, java.util.Locale.US).format(it) } ?: date

    @JvmStatic
    fun formatNextDate(nextDate: String?): String? = convertDateFormat(nextDate, BANK_DATE, SHOWN_DATE)

    /** When the subscription last ran (ms); 0 when it never ran. */
    @JvmStatic
    fun getLastTransferTime(subscription: Subscription): Long =
        DateParseUtils.parseDate(subscription.getFulfillment().getLastRunDate(), BANK_DATE)?.time ?: 0L

    @JvmStatic
    fun getFrequencyLabel(frequency: RepeatFrequency?): String = frequency?.let { Utils.getString(it.label) }.orEmpty()

    @JvmStatic
    fun getRepeatsOnLabel(config: SRTConfigurationData?): String? = config?.repeatsConfig?.repeatsOnValue

    /** "Monthly on 15th", "Twice a month on 1st & 15th"; none for a one-time transfer. */
    @JvmStatic
    fun getFrequencyText(config: SRTConfigurationData): String? {
        val frequency = config.repeatFrequency?.takeIf { it != RepeatFrequency.ONETIME } ?: return null
        val days = listOfNotNull(config.repeatsConfig?.repeatsOnValue, config.repeatsConfig?.repeatsAndValue)
        return if (days.isEmpty()) getFrequencyLabel(frequency)
        else Utils.getString(R.string.srt_frequency_text, getFrequencyLabel(frequency), days.joinToString(" & "))
    }
}
