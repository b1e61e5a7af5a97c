/*
 * Defines the messages of the outro screen's loop: the actions that the fragment and the redeem
 * fly-up send, the state the fragment renders, and the one-off side effects it carries out. The
 * fragment sends ViewScreen with the finished lesson's data only while outroData is still null,
 * which INITIAL_STATE ensures on first show.
 */
package me.greenlight.learn.ui.segment.outro

import android.graphics.Bitmap
import me.greenlight.learn.data.graphql.fragment.Quest
import me.greenlight.learn.data.model.EndLessonData
import me.greenlight.learn.ui.model.CertificateData

sealed class OutroSegmentUserAction {
    data class ViewScreen(val data: EndLessonData) : OutroSegmentUserAction()
    data class Close(val isParentSampleLesson: Boolean) : OutroSegmentUserAction()
    object RetakeLesson : OutroSegmentUserAction()
    data class NextLessonInQuest(val lessonId: String) : OutroSegmentUserAction()
    /**
     * This action carries a nullable certificate, while the ShowRedeemModal side effect requires
     * one, so a modal can only be raised once a certificate is present.
     */
    data class ShowRedeemModal(
        val certificateData: CertificateData?,
        val isQuest: Boolean,
        val questName: String?,
        val reward: String?,
        val profileType: String?,
    ) : OutroSegmentUserAction()
    /**
     * Both this action and SaveCertificateClicked are sent from the redeem fly-up with the quest
     * name and reward it was opened with, and either value may be null.
     */
    data class ShareRewardClicked(val questName: String?, val reward: String?) : OutroSegmentUserAction()
    data class SaveCertificateClicked(val questName: String?, val reward: String?) : OutroSegmentUserAction()
    data class TermsClicked(val url: String) : OutroSegmentUserAction()
}

data class OutroSegmentViewState(
    val isLoading: Boolean,
    val title: String,
    val coins: Int,
    val xps: Int,
    val successImage: String,
    val redeemedRewardImage: String,
    val showXP: Boolean,
    val showCoin: Boolean,
    val quest: Quest?,
    val outroData: EndLessonData?,
    val certificateData: CertificateData?,
    val claimRewardImageBitmap: Bitmap?,
) {
    companion object {
        /**
         * The screen starts out loading, with empty text and zero rewards, so the redeem button
         * and quest line stay hidden until data arrives.
         */
        val INITIAL_STATE = OutroSegmentViewState(
            isLoading = true, title = "", coins = 0, xps = 0, successImage = "", redeemedRewardImage = "",
            showXP = false, showCoin = false, quest = null, outroData = null, certificateData = null,
            claimRewardImageBitmap = null,
        )
    }
}

sealed class OutroSegmentSideEffect {
    object GoToHome : OutroSegmentSideEffect()
    object GoToParentFirstTime : OutroSegmentSideEffect()
    object RetakeLesson : OutroSegmentSideEffect()
    data class GoToNextLessonInQuest(val lessonId: String) : OutroSegmentSideEffect()
    data class ShowRedeemModal(val questName: String?, val reward: String?, val certificateData: CertificateData) :
        OutroSegmentSideEffect()
    /**
     * The fragment uses actionCTA as the chooser's title and shareText as the plain-text body.
     */
    data class ShowShareIntent(val bitmap: Bitmap, val actionCTA: String, val shareText: String) : OutroSegmentSideEffect()
    data class SaveCertificate(val bitmap: Bitmap) : OutroSegmentSideEffect()
    data class OpenLink(val url: String) : OutroSegmentSideEffect()
}
