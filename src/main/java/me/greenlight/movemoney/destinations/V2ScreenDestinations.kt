/*
 * Defines the navigation destinations of the add money, move money and send money flows, along
 * with the send flow's note and picture screens. Start screens take optional arguments as query
 * parameters: invoke serializes them into the route, and argsFrom reads them back under the same
 * names. Each start screen's content joins result recipients, each typed by the parameter it
 * fills, with values that require() takes from the host's dependencies. The enter-amount and
 * account-picker destinations get their routing from a base class and supply only content that
 * returns results through resultBackNavigator().
 */
package me.greenlight.movemoney.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.ui.enteramount.EnterAmountScreenArgs
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreenNavArgs
import me.greenlight.movemoney.v2.addmoney.AddMoneyEnterAmountScreen
import me.greenlight.movemoney.v2.addmoney.AddMoneyScreen
import me.greenlight.movemoney.v2.addmoney.AddMoneySelectAccountScreen
import me.greenlight.movemoney.v2.movemoney.MoveMoneyEnterAmountScreen
import me.greenlight.movemoney.v2.movemoney.MoveMoneyScreen
import me.greenlight.movemoney.v2.movemoney.MoveMoneySelectAccountScreen
import me.greenlight.movemoney.v2.sendmoney.SendMoneyAddNoteScreen
import me.greenlight.movemoney.v2.sendmoney.SendMoneyAddPictureScreen
import me.greenlight.movemoney.v2.sendmoney.SendMoneyEnterAmountScreen
import me.greenlight.movemoney.v2.sendmoney.SendMoneyScreen
import me.greenlight.movemoney.v2.sendmoney.SendMoneySelectAccountScreen
import me.greenlight.movemoney.navtype.pictureInfoNavType
import me.greenlight.movemoney.ui.picture.AddPictureScreenNavArgs
import me.greenlight.movemoney.ui.picture.PictureInfo
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType as IntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType as StringNavType

// The v2 flows' destinations (add money, move money, send money). Their flows hand the start
// screens the flow result and the 3DS result and callback as dependencies.

object AddMoneyScreenDestination : TypedDestination<Unit> {
    override val baseRoute: String = "add_money_screen"
    override val route: String = baseRoute
    override val style: DestinationStyle = MoveMoneyScreenAnimation
    /**
     * With no arguments, the Direction is the bare route, and both argsFrom overloads return Unit
     * whatever they are given, including a null Bundle.
     */
    override fun invoke(navArgs: Unit): Direction = Direction(route)
    override fun argsFrom(bundle: Bundle?) = Unit
    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // One dependency container serves the three require() calls below. Each call is resolved
        // by the type of the parameter it fills.
        val dependencies = buildDependencies()
        AddMoneyScreen(
            navigator = destinationsNavigator,
            enterAmountResult = resultRecipient(),
            fromAccountResult = resultRecipient(),
            onFlowResult = dependencies.require(),
            threeDSResult = dependencies.require(),
            onThreeDSResultHandled = dependencies.require(),
        )
    }
}

/**
 * Route and argument handling come from EnterAmountScreenDestination under this base route. This
 * object supplies only content, and the screen gets just a result-back navigator to send its
 * result back.
 */
object AddMoneyEnterAmountScreenDestination : EnterAmountScreenDestination("add_money_enter_amount_screen") {
    @Composable
    override fun DestinationScope<EnterAmountScreenArgs>.Content() {
        AddMoneyEnterAmountScreen(resultBackNavigator = resultBackNavigator())
    }
}

/**
 * The shared picker base under this flow's own base route, so each flow's picker is a separate
 * destination with results of its own.
 */
object AddMoneySelectAccountScreenDestination : SelectAccountScreenDestination("add_money_select_account_screen") {
    @Composable
    override fun DestinationScope<SelectAccountScreenNavArgs>.Content() {
        AddMoneySelectAccountScreen(navigator = destinationsNavigator, resultBackNavigator = resultBackNavigator())
    }
}

object MoveMoneyScreenDestination : TypedDestination<MoveMoneyScreenDestination.NavArgs> {
    override val baseRoute: String = "move_money_screen"

    /**
     * Three optional query parameters. A route with any of them missing still matches, and the
     * missing ones are read as null.
     */
    override val route: String = "$baseRoute?childId={childId}&sourceRuleId={sourceRuleId}&operationDirection={operationDirection}"

    /**
     * The three arguments share one configuration (nullable String, null default), so they are
     * built from a list of names that must match the placeholders in route. Being a getter, it
     * builds the list again on every read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf("childId", "sourceRuleId", "operationDirection").map { name ->
            navArgument(name) {
                type = StringNavType
                nullable = true
                defaultValue = null
            }
        }

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.childId, navArgs.sourceRuleId, navArgs.operationDirection)

    /**
     * Always writes all three parameters, each serialized with its own argument name. For example,
     * invoke(childId = "c1") writes childId as c1 and writes the other two in the form the string
     * nav type uses for null.
     */
    operator fun invoke(childId: String? = null, sourceRuleId: String? = null, operationDirection: String? = null): Direction =
        Direction(
            "$baseRoute?childId=${StringNavType.serializeValue("childId", childId)}" +
                "&sourceRuleId=${StringNavType.serializeValue("sourceRuleId", sourceRuleId)}" +
                "&operationDirection=${StringNavType.serializeValue("operationDirection", operationDirection)}",
        )

    /**
     * Reads the values under the names used in route; any that are absent, or a null Bundle, give
     * null fields rather than an error.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        StringNavType.safeGet(bundle, "childId"),
        StringNavType.safeGet(bundle, "sourceRuleId"),
        StringNavType.safeGet(bundle, "operationDirection"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        StringNavType.get(savedStateHandle, "childId"),
        StringNavType.get(savedStateHandle, "sourceRuleId"),
        StringNavType.get(savedStateHandle, "operationDirection"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        MoveMoneyScreen(
            navigator = destinationsNavigator,
            childId = navArgs.childId,
            sourceRuleId = navArgs.sourceRuleId,
            operationDirection = navArgs.operationDirection,
            enterAmountResult = resultRecipient(),
            accountSelectionResult = resultRecipient(),
            addNoteResult = resultRecipient(),
            addPictureResult = resultRecipient(),
            onFlowResult = dependencies.require(),
            threeDSResult = dependencies.require(),
            onThreeDSResultHandled = dependencies.require(),
        )
    }

    /**
     * All three default to null, like the route's arguments.
     */
    data class NavArgs(
        val childId: String? = null,
        val sourceRuleId: String? = null,
        val operationDirection: String? = null,
    )
}

object MoveMoneyEnterAmountScreenDestination : EnterAmountScreenDestination("move_money_enter_amount_screen") {
    @Composable
    override fun DestinationScope<EnterAmountScreenArgs>.Content() {
        MoveMoneyEnterAmountScreen(resultBackNavigator = resultBackNavigator())
    }
}

/**
 * This picker gets a plain navigator as well, while the transfer flow's picker receives only the
 * result-back navigator.
 */
object MoveMoneySelectAccountScreenDestination : SelectAccountScreenDestination("move_money_select_account_screen") {
    @Composable
    override fun DestinationScope<SelectAccountScreenNavArgs>.Content() {
        MoveMoneySelectAccountScreen(navigator = destinationsNavigator, resultBackNavigator = resultBackNavigator())
    }
}

object SendMoneyScreenDestination : TypedDestination<SendMoneyScreenDestination.NavArgs> {
    override val baseRoute: String = "send_money_screen"

    /**
     * A single optional query parameter, nullable with a null default.
     */
    override val route: String = "$baseRoute?childId={childId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("childId") {
                type = StringNavType
                nullable = true
                defaultValue = null
            },
        )

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.childId)

    /**
     * Even without a child, childId is written with the string nav type's serialized null, so one
     * route pattern covers both cases.
     */
    operator fun invoke(childId: String? = null): Direction =
        Direction("$baseRoute?childId=${StringNavType.serializeValue("childId", childId)}")

    /**
     * A missing childId, or a null Bundle, gives NavArgs(null) rather than an error.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(StringNavType.safeGet(bundle, "childId"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(StringNavType.get(savedStateHandle, "childId"))

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        SendMoneyScreen(
            navigator = destinationsNavigator,
            childId = navArgs.childId,
            enterAmountResult = resultRecipient(),
            accountSelectionResult = resultRecipient(),
            addNoteResult = resultRecipient(),
            addPictureResult = resultRecipient(),
            onFlowResult = dependencies.require(),
            threeDSResult = dependencies.require(),
            onThreeDSResultHandled = dependencies.require(),
        )
    }

    data class NavArgs(val childId: String? = null)
}

object SendMoneyEnterAmountScreenDestination : EnterAmountScreenDestination("send_money_enter_amount_screen") {
    @Composable
    override fun DestinationScope<EnterAmountScreenArgs>.Content() {
        SendMoneyEnterAmountScreen(resultBackNavigator = resultBackNavigator())
    }
}

object SendMoneySelectAccountScreenDestination : SelectAccountScreenDestination("send_money_select_account_screen") {
    @Composable
    override fun DestinationScope<SelectAccountScreenNavArgs>.Content() {
        SendMoneySelectAccountScreen(navigator = destinationsNavigator, resultBackNavigator = resultBackNavigator())
    }
}

object SendMoneyAddNoteScreenDestination : TypedDestination<SendMoneyAddNoteScreenDestination.NavArgs> {
    override val baseRoute: String = "send_money_add_note_screen"

    /**
     * Both query parameters have non-null defaults, so a route without them still matches and
     * yields an empty note and a limit of 140 characters.
     */
    override val route: String = "$baseRoute?note={note}&maxCharacters={maxCharacters}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("note") {
                type = StringNavType
                defaultValue = ""
            },
            navArgument("maxCharacters") {
                type = IntNavType
                // The default of 140 is repeated in invoke and NavArgs, so changing it means
                // changing all three places.
                defaultValue = 140
            },
        )

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.note, navArgs.maxCharacters)

    /**
     * Always writes both values, even when they equal the defaults. For example, invoke("Hi")
     * gives note Hi and maxCharacters=140.
     */
    operator fun invoke(note: String = "", maxCharacters: Int = 140): Direction =
        Direction("$baseRoute?note=${StringNavType.serializeValue("note", note)}&maxCharacters=${IntNavType.serializeValue(maxCharacters)}")

    /**
     * Both fields are non-nullable, so a null lookup throws even though defaults are declared.
     * Navigation adds declared defaults to the arguments it passes, so in practice this happens
     * when the source lacks them, for example a null Bundle.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        StringNavType.safeGet(bundle, "note") ?: throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!"),
        IntNavType.safeGet(bundle, "maxCharacters") ?: throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        StringNavType.get(savedStateHandle, "note") ?: throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!"),
        IntNavType.get(savedStateHandle, "maxCharacters") ?: throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Passed by position: navigator, result-back navigator, note, then character limit.
        SendMoneyAddNoteScreen(destinationsNavigator, resultBackNavigator(), navArgs.note, navArgs.maxCharacters)
    }

    data class NavArgs(val note: String = "", val maxCharacters: Int = 140)
}

object SendMoneyAddPictureScreenDestination : TypedDestination<AddPictureScreenNavArgs> {
    override val baseRoute: String = "send_money_add_picture_screen"

    /**
     * cardId is a path segment, an Int with no default, and so is required. pictureInfo is a
     * nullable query parameter.
     */
    override val route: String = "$baseRoute/{cardId}?pictureInfo={pictureInfo}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("cardId") { type = IntNavType },
            navArgument("pictureInfo") {
                type = pictureInfoNavType
                // No defaultValue is set. argsFrom reads an absent pictureInfo as null without
                // throwing.
                nullable = true
            },
        )

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: AddPictureScreenNavArgs): Direction = invoke(navArgs.cardId, navArgs.pictureInfo)

    /**
     * For example, invoke(3, null) puts 3 in the cardId segment and writes pictureInfo in its nav
     * type's serialized form for null.
     */
    operator fun invoke(cardId: Int, pictureInfo: PictureInfo?): Direction =
        Direction("$baseRoute/${IntNavType.serializeValue(cardId)}?pictureInfo=${pictureInfoNavType.serializeValue(pictureInfo)}")

    /**
     * Only cardId is enforced: a missing cardId throws, while a missing pictureInfo becomes null.
     */
    override fun argsFrom(bundle: Bundle?): AddPictureScreenNavArgs = AddPictureScreenNavArgs(
        IntNavType.safeGet(bundle, "cardId") ?: throw RuntimeException("'cardId' argument is mandatory, but was not present!"),
        pictureInfoNavType.safeGet(bundle, "pictureInfo"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): AddPictureScreenNavArgs = AddPictureScreenNavArgs(
        IntNavType.get(savedStateHandle, "cardId") ?: throw RuntimeException("'cardId' argument is mandatory, but was not present!"),
        pictureInfoNavType.get(savedStateHandle, "pictureInfo"),
    )

    @Composable
    override fun DestinationScope<AddPictureScreenNavArgs>.Content() {
        // The screen receives only a result-back navigator from this destination.
        SendMoneyAddPictureScreen(resultBackNavigator())
    }
}
