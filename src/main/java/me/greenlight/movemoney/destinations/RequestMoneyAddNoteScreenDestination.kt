/*
 * Registers the request-money add-note screen as a typed navigation destination with two optional
 * arguments: a note string and a maxCharacters limit. invoke encodes the arguments into the
 * route's query string. argsFrom decodes them again from a Bundle or a SavedStateHandle. Content
 * destructures the decoded NavArgs and hands them to RequestMoneyAddNoteScreen, along with the
 * navigator and a result back navigator typed to AddNoteScreenResult. The default values appear in
 * arguments, invoke and NavArgs, so all three must change together.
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
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyAddNoteScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType as IntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType as StringNavType

object RequestMoneyAddNoteScreenDestination : TypedDestination<RequestMoneyAddNoteScreenDestination.NavArgs> {
    override val baseRoute: String = "request_money_add_note_screen"
    /**
     * Both placeholders sit in the query part, so a route that omits them still matches. The names
     * here must match the keys used in arguments and argsFrom.
     */
    override val route: String = "$baseRoute?note={note}&maxCharacters={maxCharacters}"
    override val style: DestinationStyle = MoveMoneyScreenAnimation
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("note") {
                type = StringNavType
                // The same default is repeated in invoke and NavArgs.
                defaultValue = ""
            },
            navArgument("maxCharacters") {
                type = IntNavType
                // This default of 140 is repeated in invoke and NavArgs.
                defaultValue = 140
            }
        )

    override fun invoke(navArgs: NavArgs): Direction {
        return invoke(navArgs.note, navArgs.maxCharacters)
    }

    operator fun invoke(note: String = "", maxCharacters: Int = 140): Direction {
        // The note goes through StringNavType so that its characters are encoded for the route.
        // For example, invoke(maxCharacters = 200) ends the route with "&maxCharacters=200".
        return Direction("$baseRoute?note=${StringNavType.serializeValue("note", note)}&maxCharacters=${IntNavType.serializeValue(maxCharacters)}")
    }

    /**
     * The exceptions fire only when a key is absent from the bundle. Because both arguments
     * declare defaults, a null result signals a route or key mismatch.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            note = StringNavType.safeGet(bundle, "note") ?: throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!"),
            maxCharacters = IntNavType.safeGet(bundle, "maxCharacters") ?: throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            note = StringNavType.get(savedStateHandle, "note") ?: throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!"),
            maxCharacters = IntNavType.get(savedStateHandle, "maxCharacters") ?: throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!"),
        )
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content(){
        // Destructuring follows NavArgs field order: note, then maxCharacters.
        val (note, maxCharacters) = navArgs
        RequestMoneyAddNoteScreen(
            destinationsNavigator,
            resultBackNavigator<AddNoteScreenResult>(),
            note,
            maxCharacters,
        )
    }

    /**
     * The field names and defaults mirror the declared arguments and the invoke parameters.
     */
    data class NavArgs(
        val note: String = "",
        val maxCharacters: Int = 140,
    )
}
