package me.greenlight.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// TextField lambda-1
val lambda1: @Composable (AnimatedVisibilityScope.(value: Char) -> Unit) = { _ ->
}

// TextField lambda-2
val lambda2: @Composable (() -> Unit) = {
}

// TextField lambda-3
val lambda3: @Composable (() -> Unit) = {
}

// TextField lambda-4
val lambda4: @Composable (() -> Unit) = {
}

// TextField lambda-5
val lambda5: @Composable (() -> Unit) = {
}

// TextField lambda-6
val lambda6: @Composable (() -> Unit) = {
}

// TextField lambda-7
val lambda7: @Composable (() -> Unit) = {
}

// TextField lambda-8
val lambda8: @Composable (() -> Unit) = {
}

// TextField lambda-9
val lambda9: @Composable (() -> Unit) = {
}

// TextField lambda-10
val lambda10: @Composable (() -> Unit) = {
}

// TextField lambda-11
val lambda11: @Composable (() -> Unit) = {
}

// TextField lambda-12
val lambda12: @Composable (() -> Unit) = {
}

// TextField lambda-13
val lambda13: @Composable (() -> Unit) = {
}

// TextField lambda-14
val lambda14: @Composable (() -> Unit) = {
}

// TextField lambda-15
val lambda15: @Composable (() -> Unit) = {
}

// TextField lambda-16
val lambda16: @Composable (() -> Unit) = {
}

// TextField lambda-17
val lambda17: @Composable (() -> Unit) = {
}

// TextField lambda-18
val lambda18: @Composable (() -> Unit) = {
}

// TextField lambda-19
val lambda19: @Composable (() -> Unit) = {
}

// TextField lambda-20
val lambda20: @Composable (() -> Unit) = {
}

// TextField lambda-21
val lambda21: @Composable (() -> Unit) = {
}

// TextField lambda-22
val lambda22: @Composable (() -> Unit) = {
}

// TextField lambda-23
val lambda23: @Composable (() -> Unit) = {
}

// TextField lambda-24
val lambda24: @Composable (() -> Unit) = {
}

// TextField lambda-25
val lambda25: @Composable (() -> Unit) = {
}

// TextField lambda-26
val lambda26: @Composable (() -> Unit) = {
}

// TextField lambda-27
val lambda27: @Composable (() -> Unit) = {
}

// TextField lambda-28
val lambda28: @Composable (() -> Unit) = {
}

// TextField lambda-29
val lambda29: @Composable (() -> Unit) = {
}

// TextField lambda-30
val lambda30: @Composable (() -> Unit) = {
}

// TextField lambda-31
val lambda31: @Composable (() -> Unit) = {
}

// TextField lambda-32
val lambda32: @Composable (() -> Unit) = {
}

// TextField lambda-33
val lambda33: @Composable (() -> Unit) = {
}

// TextField lambda-34
val lambda34: @Composable (() -> Unit) = {
}

// TextField lambda-35
val lambda35: @Composable (() -> Unit) = {
}
