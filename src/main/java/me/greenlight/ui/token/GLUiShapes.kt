/*
 * DefaultShapes turns a GLUiColors set into the standard GLUiShapes value: a Shape and a
 * BorderStroke (for most entries optional) for each kind of control. Corner radii are fixed
 * constants; only the border colors come from the passed colors, so the colors must exist before
 * shapes are built. LocalShapes carries the result down the composition tree, and GLUiTheme.shapes
 * reads it there.
 */
package me.greenlight.ui.token

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import me.greenlight.ui.token.GLUiShapes.BottomSheetShape
import me.greenlight.ui.token.GLUiShapes.ButtonShape
import me.greenlight.ui.token.GLUiShapes.ButtonShapes
import me.greenlight.ui.token.GLUiShapes.CardShape
import me.greenlight.ui.token.GLUiShapes.CardShapes
import me.greenlight.ui.token.GLUiShapes.CheckBoxShape
import me.greenlight.ui.token.GLUiShapes.InputBoxShape
import me.greenlight.ui.token.GLUiShapes.TabShape
import me.greenlight.ui.token.GLUiShapes.TabShapes
import me.greenlight.ui.token.internal.noLocalProvidedFor

/**
 * Three radii cover every entry, so changing one of the constants below restyles all controls that
 * share it: 8dp for buttons, check box, input box and tabs, 12dp for cards and 16dp for bottom
 * sheets.
 */
@Composable
internal fun DefaultShapes(colors: GLUiColors): GLUiShapes {
    val borderWidth = 1.dp
    val cardRadius = 12.dp
    val sheetRadius = 16.dp
    val buttonRadius = 8.dp

    // Borders appear only on outline (tertiary), textButton, icon and input boxes (line),
    // productPurchase (onPrimarySurface at 10% alpha) and tabs. Bottom sheets round only top-start
    // and top-end. The inactive tab gets a 0dp transparent stroke because TabShape does not accept
    // null.
    return GLUiShapes(
        buttons = ButtonShapes(
            primary = ButtonShape(RoundedCornerShape(buttonRadius), null),
            secondary = ButtonShape(RoundedCornerShape(buttonRadius), null),
            outline = ButtonShape(RoundedCornerShape(buttonRadius), BorderStroke(borderWidth, colors.tertiary)),
            textButton = ButtonShape(RoundedCornerShape(buttonRadius), BorderStroke(borderWidth, colors.line)),
            icon = ButtonShape(RoundedCornerShape(buttonRadius), BorderStroke(borderWidth, colors.line)),
            floatingActionButton = ButtonShape(RoundedCornerShape(buttonRadius), null)
        ),
        cards = CardShapes(
            categoryStyle = CardShape(RoundedCornerShape(cardRadius), null),
            rankingStyle = CardShape(RoundedCornerShape(cardRadius), null),
            productSummary = CardShape(RoundedCornerShape(cardRadius), null),
            productPurchase = CardShape(RoundedCornerShape(cardRadius), BorderStroke(width = borderWidth, color = colors.onPrimarySurface.copy(alpha = 0.1f))),
            rewardBonus = CardShape(RoundedCornerShape(cardRadius), null),
            dgcProductMediaStyle = CardShape(RoundedCornerShape(cardRadius), null),
            dgcProductDetailStyle = CardShape(RoundedCornerShape(cardRadius), null),
            dgcTicketingItem = CardShape(RoundedCornerShape(cardRadius), null)
        ),
        bottomSheets = BottomSheetShape(RoundedCornerShape(topStart = sheetRadius, topEnd = sheetRadius), null),
        checkBox = CheckBoxShape(RoundedCornerShape(buttonRadius), null),
        inputBoxes = InputBoxShape(RoundedCornerShape(buttonRadius), BorderStroke(borderWidth, colors.line)),
        tabs = TabShapes(
            activated = TabShape(RoundedCornerShape(buttonRadius), BorderStroke(2.dp, colors.tertiary)),
            inactivated = TabShape(RoundedCornerShape(buttonRadius), BorderStroke(0.dp, Color.Transparent))
        ),
    )
}

/**
 * The value is static, so a new provided value recomposes the whole subtree under the provider
 * rather than tracking readers. If nothing is provided, the default lambda calls
 * noLocalProvidedFor with "GLUiShapes".
 */
val LocalShapes: ProvidableCompositionLocal<GLUiShapes> =
    staticCompositionLocalOf { noLocalProvidedFor(GLUiShapes::class.java.simpleName) }

/**
 * Outline and optional border of each kind of control; DefaultShapes builds the standard set.
 */
@Immutable
data class GLUiShapes(
    val buttons: ButtonShapes,
    val cards: CardShapes,
    val bottomSheets: BottomSheetShape,
    val checkBox: CheckBoxShape,
    val inputBoxes: InputBoxShape,
    val tabs: TabShapes,
) {
    /**
     * borderStroke is null wherever the default set draws a button without a border.
     */
    data class ButtonShape(val shape: Shape, val borderStroke: BorderStroke?)

    /**
     * In the defaults all six variants share the 8dp radius and differ only in their border.
     */
    data class ButtonShapes(
        val primary: ButtonShape,
        val secondary: ButtonShape,
        val outline: ButtonShape,
        val textButton: ButtonShape,
        val icon: ButtonShape,
        val floatingActionButton: ButtonShape,
    )

    /**
     * Same fields as ButtonShape, but a separate type, so a card entry cannot be passed where a
     * button entry is expected.
     */
    data class CardShape(val shape: Shape, val borderStroke: BorderStroke?)

    /**
     * In the defaults only productPurchase has a border; every card uses the 12dp radius.
     */
    data class CardShapes(
        val categoryStyle: CardShape,
        val rankingStyle: CardShape,
        val productSummary: CardShape,
        val productPurchase: CardShape,
        val rewardBonus: CardShape,
        val dgcProductMediaStyle: CardShape,
        val dgcProductDetailStyle: CardShape,
        val dgcTicketingItem: CardShape,
    )

    /**
     * Default shape rounds only the top corners and has no border.
     */
    data class BottomSheetShape(val shape: Shape, val borderStroke: BorderStroke?)

    data class CheckBoxShape(val shape: Shape, val borderStroke: BorderStroke?)

    /**
     * The default input box has a 1dp border in colors.line.
     */
    data class InputBoxShape(val shape: Shape, val borderStroke: BorderStroke?)

    /** A tab always has a stroke; an inactive one gets a zero-width transparent one. */
    data class TabShape(val shape: Shape, val borderStroke: BorderStroke)

    /**
     * Active tabs default to a 2dp tertiary stroke, inactive ones to a zero-width transparent
     * stroke.
     */
    data class TabShapes(val activated: TabShape, val inactivated: TabShape)
}
