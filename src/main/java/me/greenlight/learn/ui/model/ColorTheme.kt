package me.greenlight.learn.ui.model

import java.io.Serializable

/** A lesson's colours as "#RRGGBB" strings; empty when the lesson names none. */
data class ColorTheme(
    val background: String = "",
    val accent1: String = "",
    val accent2: String = "",
    val text: String = "",
    val textOnAccent: String = "",
) : Serializable
