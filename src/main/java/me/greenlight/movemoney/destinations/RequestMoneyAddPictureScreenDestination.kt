/*
 * Registers the request-money add-picture screen as a typed destination whose arguments are
 * AddPictureScreenNavArgs. A required Int cardId is carried in the path, and a nullable
 * PictureInfo is carried in the query through pictureInfoNavType. invoke serializes both into a
 * Direction. The two argsFrom overloads read them back from a Bundle or a SavedStateHandle.
 * Content does not read the arguments; it only passes a result back navigator typed to
 * AddPictureScreenResult.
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
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.navtype.pictureInfoNavType
import me.greenlight.movemoney.ui.picture.AddPictureScreenNavArgs
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyAddPictureScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType as IntNavType

object RequestMoneyAddPictureScreenDestination :
    TypedDestination<AddPictureScreenNavArgs> {
    override val baseRoute: String = "request_money_add_picture_screen"
    override val style: DestinationStyle = MoveMoneyScreenAnimation
    /**
     * Because cardId is a path segment, it cannot be left out. pictureInfo, being a query
     * parameter, may be omitted.
     */
    override val route: String = "$baseRoute/{cardId}?pictureInfo={pictureInfo}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("cardId") {
                // No default is set here, which is why argsFrom treats a missing cardId as an
                // error.
                type = IntNavType
            },
            navArgument("pictureInfo") {
                type = pictureInfoNavType
                // Nullable means a null picture is a valid value and passes through argsFrom
                // without throwing.
                nullable = true
            },
        )

    override fun invoke(navArgs: AddPictureScreenNavArgs): Direction {
        return invoke(navArgs.cardId, navArgs.pictureInfo)
    }

    operator fun invoke(cardId: Int, pictureInfo: PictureInfo?): Direction {
        // For example, cardId 42 gives the path "request_money_add_picture_screen/42". The
        // pictureInfo text, including the null case, comes from pictureInfoNavType.
        return Direction("$baseRoute/${IntNavType.serializeValue(cardId)}?pictureInfo=${pictureInfoNavType.serializeValue(pictureInfo)}")
    }

    /**
     * Only cardId is checked for presence; pictureInfo may come back null.
     */
    override fun argsFrom(bundle: Bundle?): AddPictureScreenNavArgs {
        return AddPictureScreenNavArgs(
            cardId = IntNavType.safeGet(bundle, "cardId")
                ?: throw RuntimeException("'cardId' argument is mandatory, but was not present!"),
            pictureInfo = pictureInfoNavType.safeGet(bundle, "pictureInfo")
        )
    }

    /**
     * This mirrors the Bundle overload, reading the same keys from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): AddPictureScreenNavArgs {
        return AddPictureScreenNavArgs(
            cardId = IntNavType.get(savedStateHandle, "cardId")
                ?: throw RuntimeException("'cardId' argument is mandatory, but was not present!"),
            pictureInfo = pictureInfoNavType.get(savedStateHandle, "pictureInfo")
        )
    }

    @Composable
    override fun DestinationScope<AddPictureScreenNavArgs>.Content() {
        // The screen receives only the result back navigator, so its outcome is returned to the
        // caller as an AddPictureScreenResult.
        RequestMoneyAddPictureScreen(resultBackNavigator<AddPictureScreenResult>())
    }
}
