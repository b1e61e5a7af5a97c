/*
 * Defines the navigation destination for the transfer add-note screen. It builds routes that carry
 * a note and a character limit, reads them back into NavArgs from either a Bundle or a
 * SavedStateHandle, and shows TransferMoneyAddNoteScreen with a back navigator that returns an
 * AddNoteScreenResult. The route template, both invoke builders, both argsFrom readers and the
 * arguments list all use the keys "note" and "maxCharacters", so renaming a key means changing it
 * in every one of them.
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
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType as StringNavType

import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.v3.transfer.TransferMoneyAddNoteScreen

object TransferMoneyAddNoteScreenDestination : TypedDestination<TransferMoneyAddNoteScreenDestination.NavArgs> {

    override val baseRoute = "transfer_money_add_note_screen"

    /**
     * Both values are query parameters, so the route still matches when either is left out, and
     * the defaults declared in arguments fill the gap.
     */
    override val route = "$baseRoute?note={note}&maxCharacters={maxCharacters}"

    /**
     * For example, invoke("hi", 50) serializes the note with StringNavType and ends the route with
     * "&maxCharacters=50".
     */
    operator fun invoke(note: String = "", maxCharacters: Int = 140) =
        Direction("$baseRoute?note=${StringNavType.serializeValue("note",
        note  )}&maxCharacters=${IntNavType.serializeValue(maxCharacters)}")

    override operator fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.note,navArgs.maxCharacters)

    /**
     * A missing value throws here, though the defaults declared in arguments are expected to have
     * filled both keys by this point.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {

        return NavArgs(

            note = StringNavType.safeGet(bundle, key = "note",)
                ?: throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!"),

            maxCharacters = IntNavType.safeGet(bundle, key = "maxCharacters",)
                ?: throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {

        return NavArgs(

            note = StringNavType.get(savedStateHandle, key = "note",)
                ?: throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!"),

            maxCharacters = IntNavType.get(savedStateHandle, key = "maxCharacters",)
                ?: throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!"),
        )
    }

    /**
     * navArgs is destructured into note and maxCharacters and passed straight to the screen, along
     * with both navigators.
     */
    @Composable
    override fun DestinationScope<NavArgs>.Content() {

        val (note, maxCharacters) = navArgs
        TransferMoneyAddNoteScreen(
            navigator = destinationsNavigator,
            resultBackNavigator = resultBackNavigator<AddNoteScreenResult>(),
            note = note,
            maxCharacters = maxCharacters,
        )
    }

    /**
     * Keep these defaults in step with invoke and NavArgs, so that every way of reaching the
     * screen sees the same limit of 140.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("note") {
                type = StringNavType
                defaultValue = ""
            },
            navArgument("maxCharacters") {
                type = IntNavType
                defaultValue = 140
            }
        )

    /**
     * invoke(navArgs) turns this into a route, and argsFrom rebuilds it from saved state.
     */
    data class NavArgs(

        val note: String = "",
        val maxCharacters: Int = 140,
    )
}
