/*
 * Defines the navigation destination for the request review add-note screen, which carries an
 * editable note and a character limit as optional query arguments. Callers get a Direction from
 * invoke, which serializes both values into the route. On arrival, argsFrom rebuilds NavArgs from
 * either a Bundle or a SavedStateHandle. Content then passes those values, the navigator and a
 * result navigator for AddNoteScreenResult to the screen.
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
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType as StringNavType
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.v3.requestreview.RequestReviewAddNoteScreen

object RequestReviewAddNoteScreenDestination : TypedDestination<RequestReviewAddNoteScreenDestination.NavArgs> {
    /**
     * Both arguments sit in the query part of the route, so a route that carries neither still
     * matches and the declared defaults apply.
     */
    override val route: String = "request_review_add_note_screen?note={note}&maxCharacters={maxCharacters}"
    override val baseRoute: String = "request_review_add_note_screen"
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("note") {
            this.type = StringNavType
            this.defaultValue = ""
        },
        navArgument("maxCharacters") {
            this.type = IntNavType
            // This 140 has to agree with the defaults in NavArgs and invoke, because each of the
            // three is written out separately.
            this.defaultValue = 140
        }
    )
    override val style: DestinationStyle = MoveMoneyScreenAnimation

    data class NavArgs(
        val note: String = "",
        val maxCharacters: Int = 140
    )

    operator fun invoke(
        note: String = "",
        maxCharacters: Int = 140
    ): Direction {
        /**
         * The route is built from baseRoute rather than route, so no placeholders are left in it.
         * For example, invoke("Hi", 50) gives
         * request_review_add_note_screen?note=…&maxCharacters=…, with each value passed through
         * its nav type's serializer.
         */
        return Direction("${baseRoute}?note=${StringNavType.serializeValue("note", note)}&maxCharacters=${IntNavType.serializeValue(maxCharacters)}")
    }

    /**
     * NavArgs is unpacked into the parameter-based overload, so both entry points produce the same
     * route string.
     */
    override operator fun invoke(navArgs: NavArgs): Direction = this(navArgs.note, navArgs.maxCharacters)

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val note = StringNavType.safeGet(bundle, "note")
        // Both arguments declare defaults, so a null here means the key was not found at all, and
        // the call fails instead of filling in a value.
        if (note == null) throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!")
        val maxCharacters = IntNavType.safeGet(bundle, "maxCharacters")
        if (maxCharacters == null) throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!")
        return NavArgs(note, maxCharacters)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        // This mirrors the Bundle overload: it reads the same keys from the saved state and
        // applies the same failure rule.
        val note = StringNavType.get(savedStateHandle, "note")
        if (note == null) throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!")
        val maxCharacters = IntNavType.get(savedStateHandle, "maxCharacters")
        if (maxCharacters == null) throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!")
        return NavArgs(note, maxCharacters)
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Destructuring depends on the NavArgs constructor order, with note first and
        // maxCharacters second.
        val (note, maxCharacters) = navArgs
        // The screen takes the stored note as its starting text and sends its edit back as an
        // AddNoteScreenResult.
        RequestReviewAddNoteScreen(
            navigator = destinationsNavigator,
            resultRecipient = resultBackNavigator<AddNoteScreenResult>(),
            initialNote = note,
            maxCharacters = maxCharacters
        )
    }
}
