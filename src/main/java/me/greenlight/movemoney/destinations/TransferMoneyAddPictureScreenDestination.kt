/*
 * Defines the navigation destination for the transfer add-picture screen. cardId is a required
 * path segment, and pictureInfo is an optional query value encoded by pictureInfoNavType. invoke
 * builds the routes, argsFrom restores AddPictureScreenNavArgs from a Bundle or a
 * SavedStateHandle, and Content shows TransferMoneyAddPictureScreen, which hands an
 * AddPictureScreenResult back to the previous screen.
 */
package me.greenlight.movemoney.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType as IntNavType

import me.greenlight.movemoney.navtype.pictureInfoNavType
import me.greenlight.movemoney.ui.picture.AddPictureScreenNavArgs
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v3.transfer.TransferMoneyAddPictureScreen

object TransferMoneyAddPictureScreenDestination : TypedDestination<AddPictureScreenNavArgs> {

    override val baseRoute = "transfer_money_add_picture_screen"

    /**
     * Because cardId sits in the path, a route without it does not match this destination at all,
     * whereas pictureInfo may be left out.
     */
    override val route = "$baseRoute/{cardId}?pictureInfo={pictureInfo}"

    /**
     * For cardId 7 the route starts "transfer_money_add_picture_screen/7?pictureInfo=", followed
     * by pictureInfoNavType's encoding of pictureInfo, even when pictureInfo is null.
     */
    operator fun invoke(cardId: Int, pictureInfo: PictureInfo?) =
        Direction("$baseRoute/${IntNavType.serializeValue(cardId)}?pictureInfo=${pictureInfoNavType.serializeValue(pictureInfo)}")

    override operator fun invoke(navArgs: AddPictureScreenNavArgs): Direction = invoke(navArgs.cardId,navArgs.pictureInfo)

    /**
     * Only cardId is checked here, and a missing pictureInfo comes through as null.
     */
    override fun argsFrom(bundle: Bundle?): AddPictureScreenNavArgs {

        return AddPictureScreenNavArgs(

            cardId = IntNavType.safeGet(bundle, key = "cardId",)
                ?: throw RuntimeException("'cardId' argument is mandatory, but was not present!"),

            pictureInfo = pictureInfoNavType.safeGet(bundle, key = "pictureInfo",),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): AddPictureScreenNavArgs {

        return AddPictureScreenNavArgs(

            cardId = IntNavType.get(savedStateHandle, key = "cardId",)
                ?: throw RuntimeException("'cardId' argument is mandatory, but was not present!"),

            pictureInfo = pictureInfoNavType.get(savedStateHandle, key = "pictureInfo",),
        )
    }

    @Composable
    override fun DestinationScope<AddPictureScreenNavArgs>.Content() {

        // The screen receives only the result navigator, and cardId and pictureInfo are not passed
        // to it here.
        TransferMoneyAddPictureScreen(
            navigator = resultBackNavigator<AddPictureScreenResult>(),
        )
    }

    /**
     * cardId has no default and pictureInfo is marked nullable, which matches the required and
     * optional handling in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("cardId") {
                type = IntNavType
            },
            navArgument("pictureInfo") {
                type = pictureInfoNavType
                nullable = true
            }
        )
}
