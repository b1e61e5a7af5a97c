/*
 * A closed set of linking outcomes, so a when over it can be exhaustive; only the disclosure and
 * failure cases carry data: the credentials to show, or the error response.
 */
package com.banking.bankinglibrary.mfa

import com.banking.core.models.response.ErrorResponse

sealed class MfaLinkingState {
    data class ProfileLinkingWithDisclosure(val linkedProfileConsumerKey: String,
                                            val linkedProfileConsumerSecret: String) : MfaLinkingState()
    data object ProfileAuthenticatedSuccessFully: MfaLinkingState()
    data object ProfileLinked: MfaLinkingState()
    data class ProfileLinkingFailed(val errorResponse: ErrorResponse): MfaLinkingState()
    data object NoProfilesLinked : MfaLinkingState()
}
