/*
 * Start-up task that loads the user's identity when the injected IdentityProvider is a
 * UserIdentityProvider; other tasks can declare it as a prerequisite through ID.
 */
package me.greenlight.partner.startup.tasks

import android.content.Context

import javax.inject.Inject

import me.greenlight.partner.data.identity.UserIdentityProvider
import me.greenlight.platform.foundation.identity.IdentityProvider

public class IdentityProviderStartUpTask @Inject constructor(
    private val identityProvider: IdentityProvider,
) : StartUpTask {

    /**
     * With any other provider type the safe cast yields null, nothing is loaded, and the task
     * still returns success.
     */
    public override suspend fun execute(context: Context): StartUpTask.Result {
        (identityProvider as? UserIdentityProvider)?.loadIdentity()

        return StartUpTask.Result.Success
    }

    public override val id: String = "StartUpTask.IdentityProviderStartUpTask"

    public companion object {
        public const val ID: String = "StartUpTask.IdentityProviderStartUpTask"
    }
}
