/*
 * Gives the transfer screen a navigation destination with two optional query arguments, a transfer
 * intent and a target user id. invoke writes each one into the query string through its own nav
 * type, and argsFrom reads them back under the same names. A missing argument comes back as null
 * rather than raising an error. The content passes both values to the screen, along with four
 * result recipients and two callbacks taken from the host's dependencies.
 */
package me.greenlight.movemoney.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.navtype.transferIntentEnumNavType
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType as StringNavType

object TransferMoneyScreenDestination : TypedDestination<TransferMoneyScreenDestination.NavArgs> {
    override val baseRoute: String = "transfer_money_screen"

    /**
     * These are query parameters rather than path segments, so a route may leave either one out.
     * The names in braces must match those declared in arguments and read in argsFrom.
     */
    override val route: String = "$baseRoute?intent={intent}&targetUserId={targetUserId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("intent") {
                type = transferIntentEnumNavType
                // Nullable with a null default, so a route without this parameter still matches
                // and yields null.
                nullable = true
                defaultValue = null
            },
            navArgument("targetUserId") {
                type = StringNavType
                nullable = true
                defaultValue = null
            },
        )

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.intent, navArgs.targetUserId)

    /**
     * Always writes both parameters. For example, invoke(targetUserId = "u1") writes targetUserId
     * as u1 and writes intent in the form its nav type uses for null.
     */
    operator fun invoke(intent: TransferIntent? = null, targetUserId: String? = null): Direction =
        Direction(
            "$baseRoute?intent=${transferIntentEnumNavType.serializeValue(intent)}" +
                "&targetUserId=${StringNavType.serializeValue("targetUserId", targetUserId)}",
        )

    /**
     * Neither lookup throws; an absent or null value, or a null Bundle, leaves that field null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(transferIntentEnumNavType.safeGet(bundle, "intent"), StringNavType.safeGet(bundle, "targetUserId"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(transferIntentEnumNavType.get(savedStateHandle, "intent"), StringNavType.get(savedStateHandle, "targetUserId"))

    /** The flow's result and exit callbacks are dependencies that its host hands in. */
    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Built once, so both require calls below read from the same container.
        val dependencies = buildDependencies()
        // The two callbacks are fetched with explicit type arguments, one typed as taking a
        // nullable MoveMoneyResult and one as taking nothing. Each one is found by that function
        // type.
        TransferMoneyScreen(
            navigator = destinationsNavigator,
            intent = navArgs.intent,
            targetUserId = navArgs.targetUserId,
            amountResult = resultRecipient(),
            addNoteResult = resultRecipient(),
            addPictureResult = resultRecipient(),
            selectAccountResult = resultRecipient(),
            onFlowResult = dependencies.require<(MoveMoneyResult?) -> Unit>(),
            onExitFlow = dependencies.require<() -> Unit>(),
        )
    }

    /**
     * Both fields default to null, matching the defaults declared for the route.
     */
    data class NavArgs(
        val intent: TransferIntent? = null,
        val targetUserId: String? = null,
    )
}
