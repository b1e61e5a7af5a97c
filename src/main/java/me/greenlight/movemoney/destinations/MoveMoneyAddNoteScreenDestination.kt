/*
 * Describes the add-note screen as a navigation destination. It builds routes that carry an
 * optional note and a maxCharacters limit as query parameters, then reads them back into NavArgs
 * from either a Bundle or a SavedStateHandle. It shows MoveMoneyAddNoteScreen with a navigator
 * that returns an AddNoteScreenResult to the caller. The defaults "" and 140 appear in the
 * argument list, in invoke and in NavArgs, so change all three together.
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
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.v2.movemoney.MoveMoneyAddNoteScreen

public object MoveMoneyAddNoteScreenDestination : TypedDestination<MoveMoneyAddNoteScreenDestination.NavArgs> {
  /**
   * Both arguments are query parameters, not path segments, so a route without them still matches
   * and takes the declared defaults.
   */
  public override val route: String = "move_money_add_note_screen?note={note}&maxCharacters={maxCharacters}"

  public override val baseRoute: String = "move_money_add_note_screen"

  /**
   * These defaults must match the ones in invoke and NavArgs, or the two ways of reaching this
   * screen will see different values.
   */
  public override val arguments: List<NamedNavArgument> = listOf(navArgument("note") {
    type = DestinationsStringNavType
    defaultValue = ""
  }
  , navArgument("maxCharacters") {
    type = DestinationsIntNavType
    defaultValue = 140
  }
  )

  public override val style: DestinationStyle = MoveMoneyScreenAnimation

  public override operator fun invoke(navArgs: NavArgs): Direction =
      invoke(note = navArgs.note,
      maxCharacters = navArgs.maxCharacters)

  /**
   * With no arguments, the result is baseRoute followed by "?note=", the serialized empty note,
   * "&maxCharacters=" and the serialized 140. The string serializer is given the key "note", while
   * the int serializer takes only the value.
   */
  public operator fun invoke(note: String = "", maxCharacters: Int = 140): Direction {
    return Direction("${baseRoute}?note=${DestinationsStringNavType.serializeValue("note", note)}&maxCharacters=${DestinationsIntNavType.serializeValue(maxCharacters)}")
  }

  /**
   * Each argument is looked up by key, and a null result throws. Because both arguments declare
   * defaults, a missing key ends in a RuntimeException rather than a fallback value.
   */
  public override fun argsFrom(bundle: Bundle?): NavArgs {
    val note = bundle.let { b ->
      val key = "note"
      val result = DestinationsStringNavType.safeGet(b,key)
      if (result == null) {
        throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!")
      }
      result
    }
    val maxCharacters = bundle.let { b ->
      val key = "maxCharacters"
      val result = DestinationsIntNavType.safeGet(b,key)
      if (result == null) {
        throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!")
      }
      result
    }
    return NavArgs(
      note = note,
      maxCharacters = maxCharacters,
    )
  }

  /**
   * Follows the same rules as the Bundle overload, reading through the nav types' get on a
   * SavedStateHandle.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
    val note = savedStateHandle.let { s ->
      val key = "note"
      val result = DestinationsStringNavType.get(s,key)
      if (result == null) {
        throw RuntimeException("'note' argument is not mandatory and not nullable but was not present!")
      }
      result
    }
    val maxCharacters = savedStateHandle.let { s ->
      val key = "maxCharacters"
      val result = DestinationsIntNavType.get(s,key)
      if (result == null) {
        throw RuntimeException("'maxCharacters' argument is not mandatory and not nullable but was not present!")
      }
      result
    }
    return NavArgs(
      note = note,
      maxCharacters = maxCharacters,
    )
  }

  @Composable
  public override fun DestinationScope<NavArgs>.Content() {
    val navArgs = this.navArgs
    val note = navArgs.note
    val maxCharacters = navArgs.maxCharacters
    val destinationsNavigator = this.destinationsNavigator
    // The type parameter must match the result type the calling screen listens for, or the
    // returned note will not be delivered.
    val resultBackNavigator = resultBackNavigator<AddNoteScreenResult>()
    MoveMoneyAddNoteScreen(
      navigator = destinationsNavigator,
      resultBackNavigator = resultBackNavigator,
      note = note,
      maxCharacters = maxCharacters,
    )
  }

  /**
   * The defaults here should stay equal to the route's declared defaults.
   */
  public data class NavArgs(
    public val note: String = "",
    public val maxCharacters: Int = 140,
  )
}
