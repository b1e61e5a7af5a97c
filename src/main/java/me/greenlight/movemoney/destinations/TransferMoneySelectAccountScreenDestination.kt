/*
 * Gives the transfer flow's account picker a navigation destination. It works like the shared
 * picker base but over SelectTransferAccountScreenArgs and a nav type of its own. The arguments
 * travel as one serialized path segment: invoke fills the {args} placeholder, and both argsFrom
 * overloads read it back, throwing if it is absent. The content hands the picker a result-back
 * navigator and no plain navigator.
 */
package me.greenlight.movemoney.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.navtype.selectTransferAccountScreenArgsNavType
import me.greenlight.movemoney.v3.transfer.TransferMoneySelectAccountScreen
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountScreenArgs
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountScreenNavArgs

object TransferMoneySelectAccountScreenDestination : TypedDestination<SelectTransferAccountScreenNavArgs> {
    override val baseRoute: String = "transfer_money_select_account_screen"

    /**
     * For example, transfer_money_select_account_screen/{args}. As a path segment the argument is
     * required and has no default.
     */
    override val route: String = "$baseRoute/{args}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("args") { type = selectTransferAccountScreenArgsNavType })

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: SelectTransferAccountScreenNavArgs): Direction = invoke(navArgs.args)

    /**
     * The serialized args replace {args}, so the resulting route matches the pattern above.
     */
    operator fun invoke(args: SelectTransferAccountScreenArgs): Direction =
        Direction("$baseRoute/${selectTransferAccountScreenArgsNavType.serializeValue(args)}")

    /**
     * A null lookup result, including the one a null Bundle gives, throws, because NavArgs needs a
     * non-null args value.
     */
    override fun argsFrom(bundle: Bundle?): SelectTransferAccountScreenNavArgs = SelectTransferAccountScreenNavArgs(
        selectTransferAccountScreenArgsNavType.safeGet(bundle, "args")
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): SelectTransferAccountScreenNavArgs = SelectTransferAccountScreenNavArgs(
        selectTransferAccountScreenArgsNavType.get(savedStateHandle, "args")
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<SelectTransferAccountScreenNavArgs>.Content() {
        // The parameter is named navigator but receives the result-back navigator. The screen's
        // result goes to whichever screen holds a recipient for this destination's results.
        TransferMoneySelectAccountScreen(navigator = resultBackNavigator())
    }
}
