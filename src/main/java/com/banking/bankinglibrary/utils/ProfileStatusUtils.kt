package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatus
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer
import data.BankingDataManager

/** The statuses of the user's profile that the bank sent with the user's configuration. */
object ProfileStatusUtils {
    @JvmStatic
    fun getProfileStatus(type: ProfileStatus.ProfileStatusType): ProfileStatus? =
        (BankingDataManager.getInstance().getDataContainer(UserConfigurationDataContainer::class.java.name) as UserConfigurationDataContainer?)
            ?.profileStatuses?.firstOrNull { it.type == type }
}
