package com.banking.bankinglibrary.model.datacontainer.subscription

import com.banking.bankinglibrary.R

/** The names of a subscription's conditions and attributes, and how its schedule reads. */
object SubscriptionFrequencyCondition {
    enum class RepeatFrequency(val label: Int) {
        ONETIME(R.string.srt_frequency_onetime), DAILY(R.string.srt_frequency_daily),
        WEEKLY(R.string.srt_frequency_weekly), BIWEEKLY(R.string.srt_frequency_biweekly),
        EVERY4WEEKS(R.string.srt_frequency_every4weeks), EVERY8WEEKS(R.string.srt_frequency_every8weeks),
        MONTHLY(R.string.srt_frequency_monthly), MONTHLYTWICE(R.string.srt_frequency_monthlytwice),
    }

    enum class EventConditionKeyEnum { FREQUENCY, LIFETYPE, STARTDATE, DAYOFWEEK, DAYSOFMONTH }

    /** The life types; ENDDATE and NUMBEROFEXECUTIONS also key their own value. */
    enum class EventConditionValueEnum { NOENDDATE, ENDDATE, NUMBEROFEXECUTIONS }

    /** The life types as the details screen compares them with the stored ends key. */
    enum class RepeatFrequencyLifeType(private val value: EventConditionValueEnum) {
        SUBSCRIPTION_LIFETYPE_NOENDDATE(EventConditionValueEnum.NOENDDATE),
        SUBSCRIPTION_LIFETYPE_ENDDATE(EventConditionValueEnum.ENDDATE),
        SUBSCRIPTION_LIFETYPE_TRANSACTIONS(EventConditionValueEnum.NUMBEROFEXECUTIONS);

        override fun toString(): String = value.toString()
    }

    enum class TransferActionAttributeKeyEnum { FROMACCT, TOACCT, RECIPIENTID, TXNAMOUNT, MEMO, REG_PMT_AMOUNT, PRINCIPAL, ESCROW }

    enum class DayOfWeek {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

        override fun toString(): String = name.lowercase().replaceFirstChar { it.uppercase() }

        companion object {
            @JvmStatic
            fun dayFromValue(value: String?): DayOfWeek = entries.first { it.name.equals(value, ignoreCase = true) }
        }
    }

    /** 1 → "1st", 22 → "22nd", 13 → "13th". */
    @JvmStatic
    fun dayOfMonthToString(day: Int): String = day.toString() + when {
        day % 100 in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}
