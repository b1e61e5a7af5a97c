import androidx.compose.ui.unit.dp

/** Sizes of the log-in screen. */
object LoginDimens {
    val sheetCornerRadius = 16.dp
}
