/*
 * Nests the linked profiles two levels deep: the outer object may be null, while its list defaults
 * to empty.
 */
package com.banking.core.models.response.settings.toggleprofile

/** The user's profiles after linking: the linked ones. */
data class UserProfileResponseModel(val linkedUserProfiles: LinkedUserProfiles? = null) {
    data class LinkedUserProfiles(val linkedUserProfile: List<LinkedUserProfile> = emptyList())

    /**
     * Each profile carries both person fields and company fields, all nullable, beside a
     * customerType text.
     */
    data class LinkedUserProfile(
        val displayName: String? = null,
        val id: String? = null,
        val customerType: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val loginId: String? = null,
        val companyId: String? = null,
        val companyName: String? = null,
    )
}
