package com.banking.bankinglibrary.model.JSON.userConfiguration

/**
 * The signed-in user's configuration: template cards, profile statuses, and the host of the bank's
 * web banking ("host/path/").
 */
class UserConfigurationDataContainer(
    val templateCardConfiguration: TemplateCardConfiguration? = null,
    val profileStatuses: List<ProfileStatus> = emptyList(),
    private val fiBaseUrl: String? = null,
) {
    fun getFiBaseUrl(): String? = fiBaseUrl
}
