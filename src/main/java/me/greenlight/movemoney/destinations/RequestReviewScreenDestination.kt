/*
 * Gives the request review screen a navigation destination with no arguments: its route equals its
 * base route, and argsFrom has nothing to read. Its content passes the screen a navigator,
 * recipients for note and picture results, and one dependency taken from those its host registers.
 */
package me.greenlight.movemoney.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.v3.requestreview.RequestReviewScreen

object RequestReviewScreenDestination : TypedDestination<Unit> {
    override val baseRoute: String = "request_review_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = MoveMoneyScreenAnimation

    override fun invoke(navArgs: Unit): Direction = Direction(route)

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit

    /** The request and the flow's end come from the host as a dependency. */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require() finds the dependency by the type of the dependencies parameter. The host must
        // have added one of that type to the container that buildDependencies() returns.
        RequestReviewScreen(
            navigator = destinationsNavigator,
            dependencies = buildDependencies().require(),
            addNoteResult = resultRecipient(),
            addPictureResult = resultRecipient(),
        )
    }
}
