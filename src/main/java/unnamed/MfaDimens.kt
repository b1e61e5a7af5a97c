package unnamed

import androidx.compose.ui.unit.dp

/** Spacing and corner sizes shared by the log-in and MFA screens. */
object MfaDimens {
    val cornerRadius = 8.dp
    val defaultSize = 16.dp
    val defaultPadding = 16.dp
    val contentPadding = 16.dp
    val standardPadding = 8.dp
    val startPadding = 16.dp
    val sectionSpacing = 24.dp
    val spacing = 16.dp
    val standardSpacing = 16.dp
    val horizontalPadding = 16.dp
    val verticalPadding = 8.dp
    val smallPadding = 4.dp
    val itemSpacing = 8.dp
    val iconSize = 24.dp
    val iconSpacing = 8.dp
}
