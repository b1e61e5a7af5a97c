/*
 * Preview functions that render AlertDialog inside GLUiTheme so each button layout can be checked
 * in the preview pane. They cover the Info, Base and Negative layouts. Base and Negative each
 * appear once with a description and once without, while both Info previews omit it and vary the
 * title instead. All callbacks are empty lambdas, so the previews show layout only.
 */
package me.greenlight.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import me.greenlight.ui.token.GLUiTheme

/**
 * The shared group name gathers all six previews under one heading in the preview pane.
 */
@Preview(group = "AlertDialog")
@Composable
fun AlertDialogInfoPreview() {
    GLUiTheme {
        AlertDialog(
            title = "Title 1 Line",
        ) {
            Info(onDismiss = {}, content = { Text("Dismiss") })
        }
    }
}

@Preview(group = "AlertDialog")
@Composable
fun AlertDialogInfoNoDescriptionPreview() {
    GLUiTheme {
        AlertDialog(
            title = "Title 1 Line \n 2 Line \n 3 Line",
        ) {
            Info(onDismiss = {}, content = { Text("Dismiss") })
        }
    }
}

@Preview(group = "AlertDialog")
@Composable
fun AlertDialogBasePreview() {
    GLUiTheme {
        AlertDialog(
            title = "Title",
            description = "Description/Information pretext for action"
        ) {
            Base(
                onDismiss = {},
                content = { Text(text = "Cancel") },
            ) {
                Text(text = "Delete")
            }
        }
    }
}

@Preview(group = "AlertDialog")
@Composable
fun AlertDialogBaseNoDescriptionPreview() {
    GLUiTheme {
        AlertDialog(
            title = "Title",
        ) {
            Base(
                onDismiss = {},
                content = { Text(text = "Cancel") },
            ) {
                Text(text = "Delete")
            }
        }
    }
}

@Preview(group = "AlertDialog")
@Composable
fun AlertDialogNegativePreview() {
    GLUiTheme {
        AlertDialog(
            title = "Title",
            description = "Description/Information pretext for action"
        ) {
            // Negative takes a separate callback and label for each of its two buttons, instead of
            // the single onDismiss used by Info and Base.
            Negative(
                onPositive = {},
                positive = { Text("Okay") },
                onNegative = {},
                negative = { Text("Cancel") }
            )
        }
    }
}

@Preview(group = "AlertDialog")
@Composable
fun AlertDialogNegativeNoDescriptionPreview() {
    GLUiTheme {
        AlertDialog(
            title = "Title",
        ) {
            Negative(
                onPositive = {},
                positive = { Text("Okay") },
                onNegative = {},
                negative = { Text("Cancel") }
            )
        }
    }
}
