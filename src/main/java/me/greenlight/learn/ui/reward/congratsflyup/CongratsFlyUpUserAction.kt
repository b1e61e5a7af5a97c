/*
 * Actions the fly-up dialog dispatches to its view model for logging: modal viewed, button tapped
 * and share target chosen.
 */
package me.greenlight.learn.ui.reward.congratsflyup

sealed class CongratsFlyUpUserAction() {

    data class LogModalViewedEvent(
        val message: String,
        val profileType: String
    ) : CongratsFlyUpUserAction()

    object LogCTAEvent : CongratsFlyUpUserAction()

    /**
     * channel holds an empty string when logged before a target is chosen, and the chosen package
     * name afterwards.
     */
    data class LogAppSelectedEvent(
        val channel: String,
        val profileType: String,
        val learnProfileId: String
    ) : CongratsFlyUpUserAction()
}
