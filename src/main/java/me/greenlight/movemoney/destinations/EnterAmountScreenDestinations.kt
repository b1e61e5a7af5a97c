/*
 * Defines one keypad destination shape that several flows share, each under its own base route. A
 * Direction is built by serializing every argument into the route's query string. argsFrom reads
 * the same names back from a Bundle or a SavedStateHandle, and it throws if a required argument is
 * missing. The route template, the argument list, invoke and both argsFrom functions must all use
 * the same names. Each object supplies its base route and the composable screen it shows.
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
import java.math.BigDecimal
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.navtype.bigDecimalNavType
import me.greenlight.movemoney.navtype.disclaimerNavType
import me.greenlight.movemoney.ui.enteramount.EnterAmountScreenArgs
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyEnterAmountScreen
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO
import me.greenlight.movemoney.v3.transfer.TransferMoneyEnterAmountScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType as StringNavType

/**
 * The keypad screen's destinations: each flow registers the shared keypad under its own route,
 * with the arguments of [EnterAmountScreenArgs].
 */
abstract class EnterAmountScreenDestination(final override val baseRoute: String) : TypedDestination<EnterAmountScreenArgs> {
    /**
     * For example, base "transfer_money_enter_amount_screen" gives
     * "transfer_money_enter_amount_screen?initialAmount={initialAmount}&…&disclaimer={disclaimer}".
     */
    override val route: String =
        "$baseRoute?initialAmount={initialAmount}&minAllowedAmount={minAllowedAmount}" +
            "&minLoadLimitErrorMessage={minLoadLimitErrorMessage}&keypadPageTitle={keypadPageTitle}" +
            "&keypadCtaText={keypadCtaText}&maxAllowedAmount={maxAllowedAmount}&disclaimer={disclaimer}"

    /**
     * A new list is built on each read. Only minLoadLimitErrorMessage and disclaimer are nullable,
     * and both default to null.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("initialAmount") { type = bigDecimalNavType },
            navArgument("minAllowedAmount") { type = bigDecimalNavType },
            navArgument("minLoadLimitErrorMessage") {
                type = StringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("keypadPageTitle") { type = StringNavType },
            navArgument("keypadCtaText") { type = StringNavType },
            navArgument("maxAllowedAmount") { type = bigDecimalNavType },
            navArgument("disclaimer") {
                type = disclaimerNavType
                nullable = true
                defaultValue = null
            },
        )

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    /**
     * Passes the fields to the operator invoke below, in the order it declares its parameters.
     */
    override fun invoke(navArgs: EnterAmountScreenArgs): Direction = with(navArgs) {
        invoke(initialAmount, minAllowedAmount, minLoadLimitErrorMessage, keypadPageTitle, keypadCtaText, maxAllowedAmount, disclaimer)
    }

    /**
     * Fills the template with serialized values, with null allowed for the error message and the
     * disclaimer, which defaults to null. Changing an argument name here without changing the
     * template and argsFrom breaks the round trip.
     */
    operator fun invoke(
        initialAmount: BigDecimal,
        minAllowedAmount: BigDecimal,
        minLoadLimitErrorMessage: String?,
        keypadPageTitle: String,
        keypadCtaText: String,
        maxAllowedAmount: BigDecimal,
        disclaimer: TransferMoneyDTO.Disclaimer? = null,
    ): Direction = Direction(
        "$baseRoute?initialAmount=${bigDecimalNavType.serializeValue(initialAmount)}" +
            "&minAllowedAmount=${bigDecimalNavType.serializeValue(minAllowedAmount)}" +
            "&minLoadLimitErrorMessage=${StringNavType.serializeValue("minLoadLimitErrorMessage", minLoadLimitErrorMessage)}" +
            "&keypadPageTitle=${StringNavType.serializeValue("keypadPageTitle", keypadPageTitle)}" +
            "&keypadCtaText=${StringNavType.serializeValue("keypadCtaText", keypadCtaText)}" +
            "&maxAllowedAmount=${bigDecimalNavType.serializeValue(maxAllowedAmount)}" +
            "&disclaimer=${disclaimerNavType.serializeValue(disclaimer)}",
    )

    /**
     * Required values go through mandatory, so a bundle without keypadPageTitle throws
     * "'keypadPageTitle' argument is mandatory, but was not present!". The two optional values
     * simply come back null.
     */
    override fun argsFrom(bundle: Bundle?): EnterAmountScreenArgs = EnterAmountScreenArgs(
        initialAmount = mandatory("initialAmount", bigDecimalNavType.safeGet(bundle, "initialAmount")),
        minAllowedAmount = mandatory("minAllowedAmount", bigDecimalNavType.safeGet(bundle, "minAllowedAmount")),
        minLoadLimitErrorMessage = StringNavType.safeGet(bundle, "minLoadLimitErrorMessage"),
        keypadPageTitle = mandatory("keypadPageTitle", StringNavType.safeGet(bundle, "keypadPageTitle")),
        keypadCtaText = mandatory("keypadCtaText", StringNavType.safeGet(bundle, "keypadCtaText")),
        maxAllowedAmount = mandatory("maxAllowedAmount", bigDecimalNavType.safeGet(bundle, "maxAllowedAmount")),
        disclaimer = disclaimerNavType.safeGet(bundle, "disclaimer"),
    )

    /**
     * Follows the same rules as the Bundle version, reading from the SavedStateHandle instead.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EnterAmountScreenArgs = EnterAmountScreenArgs(
        initialAmount = mandatory("initialAmount", bigDecimalNavType.get(savedStateHandle, "initialAmount")),
        minAllowedAmount = mandatory("minAllowedAmount", bigDecimalNavType.get(savedStateHandle, "minAllowedAmount")),
        minLoadLimitErrorMessage = StringNavType.get(savedStateHandle, "minLoadLimitErrorMessage"),
        keypadPageTitle = mandatory("keypadPageTitle", StringNavType.get(savedStateHandle, "keypadPageTitle")),
        keypadCtaText = mandatory("keypadCtaText", StringNavType.get(savedStateHandle, "keypadCtaText")),
        maxAllowedAmount = mandatory("maxAllowedAmount", bigDecimalNavType.get(savedStateHandle, "maxAllowedAmount")),
        disclaimer = disclaimerNavType.get(savedStateHandle, "disclaimer"),
    )

    /**
     * Returns the value when it is non-null and throws RuntimeException naming the key otherwise.
     */
    private fun <T> mandatory(key: String, value: T?): T =
        value ?: throw RuntimeException("'$key' argument is mandatory, but was not present!")
}

/**
 * Registers the shared keypad under the transfer base route and shows the transfer amount screen.
 */
object TransferMoneyEnterAmountScreenDestination : EnterAmountScreenDestination("transfer_money_enter_amount_screen") {
    @Composable
    override fun DestinationScope<EnterAmountScreenArgs>.Content() {
        // resultBackNavigator lets the keypad send its result back to the screen that opened it.
        TransferMoneyEnterAmountScreen(resultBackNavigator = resultBackNavigator())
    }
}

/**
 * Registers the same shape under the request base route and shows the request amount screen.
 */
object RequestMoneyEnterAmountScreenDestination : EnterAmountScreenDestination("request_money_enter_amount_screen") {
    @Composable
    override fun DestinationScope<EnterAmountScreenArgs>.Content() {
        RequestMoneyEnterAmountScreen(resultBackNavigator = resultBackNavigator())
    }
}
