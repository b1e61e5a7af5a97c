package com.banking.bankinglibrary.model.datacontainer

import android.os.Parcelable
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequency
import kotlinx.parcelize.Parcelize

/** A scheduled transfer's schedule: how often, from when, on which days, until when. */
@Parcelize
class SRTConfigurationData(
    var repeatFrequency: RepeatFrequency? = null,
    var startDate: String? = null,
    var repeatsConfig: SRTRepeatsConfigurationData? = null,
    var endConfig: SRTEndConfigurationData? = null,
) : Parcelable

/** The days it repeats on: the day (of the week or month), and the second day of a twice-monthly one. */
@Parcelize
class SRTRepeatsConfigurationData(var repeatsOnValue: String? = null, var repeatsAndValue: String? = null) : Parcelable

/** When it ends: the life type's name (EventConditionValueEnum) and what shows for it. */
@Parcelize
class SRTEndConfigurationData(var endsConfigKey: String? = null, var endsConfigValue: String? = null) : Parcelable
