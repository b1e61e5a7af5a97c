/*
 * Defines where the request-money screen and its account picker sit in the navigation graph, and
 * how their arguments travel. The request screen takes no arguments, so its route is just its base
 * route. Its content joins the screen to four result recipients, one for each kind of result it
 * waits for. The picker base class sends one serialized argument as a path segment: invoke writes
 * it into the route, and argsFrom reads it back from a Bundle or a SavedStateHandle. Each flow
 * then registers the same picker under its own base route and supplies only the content.
 */
package me.greenlight.movemoney.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.navtype.selectAccountScreenArgsNavType
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreenArgs
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreenNavArgs
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyScreen
import me.greenlight.movemoney.v3.requestmoney.RequestMoneySelectAccountScreen

object RequestMoneyScreenDestination : TypedDestination<Unit> {
    override val baseRoute: String = "request_money_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: Unit): Direction = Direction(route)

    /**
     * With Unit arguments there is nothing to read, so both argsFrom overloads ignore their
     * source, and a null Bundle is accepted.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Each resultRecipient() call takes its destination and result types from the parameter it
        // fills, so the four recipients listen for results from four different screens.
        RequestMoneyScreen(
            navigator = destinationsNavigator,
            navController = navController,
            enterAmountResult = resultRecipient(),
            accountSelectionResult = resultRecipient(),
            addNoteResult = resultRecipient(),
            addPictureResult = resultRecipient(),
        )
    }
}

/**
 * The account picker's destinations: each flow registers the picker under its own route, with the
 * arguments of [SelectAccountScreenNavArgs].
 */
abstract class SelectAccountScreenDestination(final override val baseRoute: String) : TypedDestination<SelectAccountScreenNavArgs> {
    /**
     * Built once from the constructor's base route. For example,
     * request_money_select_account_screen gives request_money_select_account_screen/{args}. The
     * {args} name must match the one declared in arguments and read in argsFrom.
     */
    override val route: String = "$baseRoute/{args}"

    /**
     * A getter, so every read builds a new one-element list.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("args") { type = selectAccountScreenArgsNavType })

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: SelectAccountScreenNavArgs): Direction = invoke(navArgs.args)

    /**
     * Replaces {args} with the nav type's serialized form, so the resulting route matches the
     * pattern in route.
     */
    operator fun invoke(args: SelectAccountScreenArgs): Direction =
        Direction("$baseRoute/${selectAccountScreenArgsNavType.serializeValue(args)}")

    /**
     * The argument is a path segment with no default. A null lookup result, including the one a
     * null Bundle gives, ends in a RuntimeException because NavArgs needs a non-null value.
     */
    override fun argsFrom(bundle: Bundle?): SelectAccountScreenNavArgs = SelectAccountScreenNavArgs(
        selectAccountScreenArgsNavType.safeGet(bundle, "args")
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): SelectAccountScreenNavArgs = SelectAccountScreenNavArgs(
        selectAccountScreenArgsNavType.get(savedStateHandle, "args")
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!"),
    )
}

object RequestMoneySelectAccountScreenDestination : SelectAccountScreenDestination("request_money_select_account_screen") {
    @Composable
    override fun DestinationScope<SelectAccountScreenNavArgs>.Content() {
        // The picker gets a plain navigator and a result-back navigator, which sends a result to
        // the recipient typed for this destination on the previous screen.
        RequestMoneySelectAccountScreen(navigator = destinationsNavigator, resultBackNavigator = resultBackNavigator())
    }
}
