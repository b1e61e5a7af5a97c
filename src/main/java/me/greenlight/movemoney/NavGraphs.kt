/*
 * Declares the move-money module's navigation graphs as data. Each NavGraph has a route, a start
 * destination, the destinations it contains and an optional list of nested graphs, and it indexes
 * its destinations by route when it is built. NavGraphs holds one graph per flow, and each flow
 * lists its start screen first, followed by its step screens. None of these graphs sets nested
 * graphs.
 */
package me.greenlight.movemoney

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import me.greenlight.movemoney.destinations.AddMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.AddMoneyScreenDestination
import me.greenlight.movemoney.destinations.AddMoneySelectAccountScreenDestination
import me.greenlight.movemoney.destinations.Destination
import me.greenlight.movemoney.destinations.MoveMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.MoveMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.MoveMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.MoveMoneyScreenDestination
import me.greenlight.movemoney.destinations.MoveMoneySelectAccountScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneyScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneySelectAccountScreenDestination
import me.greenlight.movemoney.destinations.RequestReviewAddNoteScreenDestination
import me.greenlight.movemoney.destinations.RequestReviewAddPictureScreenDestination
import me.greenlight.movemoney.destinations.RequestReviewScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyScreenDestination
import me.greenlight.movemoney.destinations.SendMoneySelectAccountScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneySelectAccountScreenDestination

/** A navigation graph of this module: its start and its destinations by route. */
data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<Destination>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphSpec {
    /**
     * Built once, when the graph is created. Keys are each destination's full route, so an
     * enter-amount screen is keyed by its template with the query placeholders. If two
     * destinations shared a route, associateBy would keep the later one.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>> = destinations.associateBy { it.route }
}

/** The flows' graphs, one per nav-graph annotation, as compose-destinations 1.x generates them. */
object NavGraphs {
    /**
     * The smallest money flow: start, amount and account only, with no note or picture steps.
     */
    val addMoney = NavGraph(
        route = "add_money",
        startRoute = AddMoneyScreenDestination,
        destinations = listOf(AddMoneyScreenDestination, AddMoneyEnterAmountScreenDestination, AddMoneySelectAccountScreenDestination),
    )

    /**
     * Five steps: start, amount, account, note and picture.
     */
    val moveMoney = NavGraph(
        route = "move_money",
        startRoute = MoveMoneyScreenDestination,
        destinations = listOf(
            MoveMoneyScreenDestination,
            MoveMoneyEnterAmountScreenDestination,
            MoveMoneySelectAccountScreenDestination,
            MoveMoneyAddNoteScreenDestination,
            MoveMoneyAddPictureScreenDestination,
        ),
    )

    /**
     * The same five-step shape as moveMoney, under the send routes.
     */
    val sendMoney = NavGraph(
        route = "send_money",
        startRoute = SendMoneyScreenDestination,
        destinations = listOf(
            SendMoneyScreenDestination,
            SendMoneyEnterAmountScreenDestination,
            SendMoneySelectAccountScreenDestination,
            SendMoneyAddNoteScreenDestination,
            SendMoneyAddPictureScreenDestination,
        ),
    )

    /**
     * Includes TransferMoneyEnterAmountScreenDestination, whose route is
     * "transfer_money_enter_amount_screen" followed by its query template.
     */
    val transferMoney = NavGraph(
        route = "transfer_money",
        startRoute = TransferMoneyScreenDestination,
        destinations = listOf(
            TransferMoneyScreenDestination,
            TransferMoneyEnterAmountScreenDestination,
            TransferMoneySelectAccountScreenDestination,
            TransferMoneyAddNoteScreenDestination,
            TransferMoneyAddPictureScreenDestination,
        ),
    )

    /**
     * Includes RequestMoneyEnterAmountScreenDestination, whose route uses the base
     * "request_money_enter_amount_screen".
     */
    val requestMoney = NavGraph(
        route = "request_money",
        startRoute = RequestMoneyScreenDestination,
        destinations = listOf(
            RequestMoneyScreenDestination,
            RequestMoneyEnterAmountScreenDestination,
            RequestMoneySelectAccountScreenDestination,
            RequestMoneyAddNoteScreenDestination,
            RequestMoneyAddPictureScreenDestination,
        ),
    )

    /**
     * Reviewing a request has no amount or account steps, only the start, note and picture
     * screens.
     */
    val requestReview = NavGraph(
        route = "request_review",
        startRoute = RequestReviewScreenDestination,
        destinations = listOf(
            RequestReviewScreenDestination,
            RequestReviewAddNoteScreenDestination,
            RequestReviewAddPictureScreenDestination,
        ),
    )
}
