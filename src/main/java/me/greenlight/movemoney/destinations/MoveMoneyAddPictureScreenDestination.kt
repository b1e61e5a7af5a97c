/*
 * Describes the add-picture screen as a navigation destination. It takes a required int cardId as
 * a path segment and an optional PictureInfo as a query parameter, encoded with the custom
 * pictureInfoNavType. The argsFrom overloads rebuild AddPictureScreenNavArgs from a Bundle or a
 * SavedStateHandle. Content ignores those arguments and passes the screen only a navigator that
 * returns an AddPictureScreenResult.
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
import me.greenlight.movemoney.animation.MoveMoneyScreenAnimation
import me.greenlight.movemoney.navtype.pictureInfoNavType
import me.greenlight.movemoney.ui.picture.AddPictureScreenNavArgs
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v2.movemoney.MoveMoneyAddPictureScreen

public object MoveMoneyAddPictureScreenDestination : TypedDestination<AddPictureScreenNavArgs> {
  /**
   * cardId sits in the path, so a route cannot match without it, while pictureInfo may be left
   * out.
   */
  public override val route: String = "move_money_add_picture_screen/{cardId}?pictureInfo={pictureInfo}"

  public override val baseRoute: String = "move_money_add_picture_screen"

  /**
   * cardId has no default, so every caller must supply it; pictureInfo is marked nullable and has
   * no default.
   */
  public override val arguments: List<NamedNavArgument> = listOf(navArgument("cardId") {
    type = DestinationsIntNavType
  }
  , navArgument("pictureInfo") {
    type = pictureInfoNavType
    nullable = true
  }
  )

  public override val style: DestinationStyle = MoveMoneyScreenAnimation

  public override operator fun invoke(navArgs: AddPictureScreenNavArgs): Direction =
      invoke(cardId = navArgs.cardId,
      pictureInfo = navArgs.pictureInfo)

  /**
   * For cardId 7, the path part is "/7". The text after "pictureInfo=" depends entirely on how
   * pictureInfoNavType serializes the value, including a null one.
   */
  public operator fun invoke(cardId: Int, pictureInfo: PictureInfo?): Direction {
    return Direction(baseRoute + "/${DestinationsIntNavType.serializeValue(cardId)}?pictureInfo=${pictureInfoNavType.serializeValue(pictureInfo)}")
  }

  /**
   * A missing cardId throws a RuntimeException. A missing pictureInfo is passed on as null with no
   * check, because that argument is nullable.
   */
  public override fun argsFrom(bundle: Bundle?): AddPictureScreenNavArgs {
    val cardId = bundle.let { b ->
      val key = "cardId"
      val result = DestinationsIntNavType.safeGet(b,key)
      if (result == null) {
        throw RuntimeException("'cardId' argument is mandatory, but was not present!")
      }
      result
    }
    val pictureInfo = bundle.let { b ->
      val key = "pictureInfo"
      val result = pictureInfoNavType.safeGet(b,key)
      result
    }
    return AddPictureScreenNavArgs(
      cardId = cardId,
      pictureInfo = pictureInfo,
    )
  }

  /**
   * Mirrors the Bundle overload, reading from a SavedStateHandle.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle): AddPictureScreenNavArgs {
    val cardId = savedStateHandle.let { s ->
      val key = "cardId"
      val result = DestinationsIntNavType.get(s,key)
      if (result == null) {
        throw RuntimeException("'cardId' argument is mandatory, but was not present!")
      }
      result
    }
    val pictureInfo = savedStateHandle.let { s ->
      val key = "pictureInfo"
      val result = pictureInfoNavType.get(s,key)
      result
    }
    return AddPictureScreenNavArgs(
      cardId = cardId,
      pictureInfo = pictureInfo,
    )
  }

  @Composable
  public override fun DestinationScope<AddPictureScreenNavArgs>.Content() {
    // Neither cardId nor pictureInfo reaches the screen from here. It receives only this result
    // navigator, typed to AddPictureScreenResult.
    val resultBackNavigator = resultBackNavigator<AddPictureScreenResult>()
    MoveMoneyAddPictureScreen(
      navigator = resultBackNavigator,
    )
  }
}
