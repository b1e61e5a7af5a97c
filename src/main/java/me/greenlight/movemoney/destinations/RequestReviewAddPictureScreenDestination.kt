/*
 * Defines the navigation destination for the request review add-picture screen. It is keyed by a
 * mandatory card id in the path, with an optional PictureInfo in the query. invoke serializes both
 * into a Direction, and argsFrom rebuilds AddPictureScreenNavArgs from either a Bundle or a
 * SavedStateHandle. Content shows the screen with a result navigator for AddPictureScreenResult.
 */
package me.greenlight.movemoney.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType as IntNavType
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.navtype.pictureInfoNavType
import me.greenlight.movemoney.ui.picture.AddPictureScreenNavArgs
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v3.requestreview.RequestReviewAddPictureScreen

object RequestReviewAddPictureScreenDestination :
    TypedDestination<AddPictureScreenNavArgs> {
    /**
     * cardId is a path segment, so the route only matches when it is present. pictureInfo is a
     * query parameter and may be left out.
     */
    override val route: String = "request_review_add_picture_screen/{cardId}?pictureInfo={pictureInfo}"
    override val baseRoute: String = "request_review_add_picture_screen"
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("cardId") {
            this.type = IntNavType
        },
        navArgument("pictureInfo") {
            this.type = pictureInfoNavType
            // The argument is nullable and has no default, so an absent pictureInfo resolves to
            // null instead of failing.
            this.nullable = true
        }
    )
    override val style: DestinationStyle = MoveMoneyScreenAnimation

    operator fun invoke(cardId: Int, pictureInfo: PictureInfo?): Direction {
        // Both values go through their nav types' serializers, and pictureInfo uses
        // pictureInfoNavType, so its null handling follows that type.
        return Direction("${baseRoute}/${IntNavType.serializeValue(cardId)}?pictureInfo=${pictureInfoNavType.serializeValue(pictureInfo)}")
    }

    override operator fun invoke(navArgs: AddPictureScreenNavArgs): Direction =
        this(navArgs.cardId, navArgs.pictureInfo)

    override fun argsFrom(bundle: Bundle?): AddPictureScreenNavArgs {
        val cardId = IntNavType.safeGet(bundle, "cardId")
        // cardId is the only argument checked here, and a missing one stops argument parsing with
        // a RuntimeException.
        if (cardId == null) throw RuntimeException("'cardId' argument is mandatory, but was not present!")
        // pictureInfo is passed on exactly as read, including null.
        val pictureInfo = pictureInfoNavType.safeGet(bundle, "pictureInfo")
        return AddPictureScreenNavArgs(cardId, pictureInfo)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): AddPictureScreenNavArgs {
        val cardId = IntNavType.get(savedStateHandle, "cardId")
        if (cardId == null) throw RuntimeException("'cardId' argument is mandatory, but was not present!")
        // The same rule as the Bundle overload applies: cardId is required and pictureInfo may be
        // null.
        val pictureInfo = pictureInfoNavType.get(savedStateHandle, "pictureInfo")
        return AddPictureScreenNavArgs(cardId, pictureInfo)
    }

    @Composable
    override fun DestinationScope<AddPictureScreenNavArgs>.Content() {
        // The screen receives only the result navigator typed to AddPictureScreenResult; no nav
        // args and no forward navigator are passed to it from here.
        RequestReviewAddPictureScreen(
            resultRecipient = resultBackNavigator<AddPictureScreenResult>()
        )
    }
}
