package com.banking.bankinglibrary.model.JSON.userConfiguration

/** The signed-in user's configuration: template cards and profile statuses. */
class UserConfigurationDataContainer(
    val templateCardConfiguration: TemplateCardConfiguration? = null,
    val profileStatuses: List<ProfileStatus> = emptyList(),
)
