/*
 * Sends one POST that links a profile, putting fiId and authId in the query and body as the
 * request body. Each answer reaches the listener exactly once: either the error, or the answer
 * parsed by Gson.
 */
package profilelinking

import android.content.Context
import com.banking.core.commands.BankCall
import com.banking.core.models.request.settings.toggleprofile.UserProfileRequestBody
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.settings.toggleprofile.UserProfileResponseModel
import com.google.gson.Gson

/** Links the profile that [body] names to the user [authId] of FI [fiId]. */
class LinkProfileCommand(
    private val context: Context,
    private val authId: String?,
    private val fiId: String,
    private val body: UserProfileRequestBody,
    private val listener: Listener,
) {
    interface Listener {
        fun onProfileLinkingResponse(userProfileResponseModel: UserProfileResponseModel?)
        fun onProfileLinkingError(response: ErrorResponse)
    }

    fun execute() {
        // A null authId is sent as an empty authId parameter.
        BankCall.enqueue(REQUEST_LINK_PROFILE, "POST", "v1/users/profiles/link?fiId=$fiId&authId=${authId.orEmpty()}", body) { answer, error ->
            if (error != null) listener.onProfileLinkingError(error)
            else listener.onProfileLinkingResponse(Gson().fromJson(answer, UserProfileResponseModel::class.java))
        }
    }

    companion object {
        const val REQUEST_LINK_PROFILE = 1042
    }
}
