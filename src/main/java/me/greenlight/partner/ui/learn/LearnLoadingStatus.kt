/*
 * Three loading outcomes: still waiting, failed, or complete with the Learn deep-link data.
 */
package me.greenlight.partner.ui.learn

sealed class LearnLoadingStatus {
    object InProgress : LearnLoadingStatus()

    object Failed : LearnLoadingStatus()

    data class Complete(
        val deepLinkData: LearnDeepLinkData,
    ) : LearnLoadingStatus()
}
