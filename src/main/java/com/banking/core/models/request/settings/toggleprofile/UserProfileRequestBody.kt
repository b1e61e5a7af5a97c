package com.banking.core.models.request.settings.toggleprofile

/** Asks to link the profiles of the given FI customer ids to the signed-in user. */
data class UserProfileRequestBody(val linkedUserProfiles: LinkedUserProfiles) {
    data class LinkedUserProfiles(val linkedUserProfile: List<LinkedUserProfile>)
    data class LinkedUserProfile(val fiCustomerId: String?)
}
