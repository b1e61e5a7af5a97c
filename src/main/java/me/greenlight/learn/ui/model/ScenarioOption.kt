/*
 * One choice of a scenario: its id, text, feedback text and image.
 */
package me.greenlight.learn.ui.model

data class ScenarioOption(
    val id: String,
    val text: String,
    val feedback: String,
    val imageUrl: String
)
