/*
 * Holds the one status LearnLoadingScreen reads to choose what to do.
 */
package me.greenlight.partner.ui.learn

data class LearnLoadingState(
    val status: LearnLoadingStatus,
)
