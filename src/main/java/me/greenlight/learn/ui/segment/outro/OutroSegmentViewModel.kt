/*
 * Drives the lesson outro screen: it turns lesson and certificate data from two repositories into
 * view state, and user actions into side effects and analytics events. Two collectors started at
 * construction feed every lesson and certificate emission into state. The ViewScreen action stores
 * the EndLessonData in outroData, and later lesson emissions read it to decide whether a quest
 * applies. When that quest reaches 100%, certificate details are requested, and a certificate with
 * an image URL starts a bitmap download. The share and save actions then rely on that bitmap
 * already being in state.
 */
package me.greenlight.learn.ui.segment.outro

import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import java.net.URL
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import me.greenlight.learn.data.graphql.CertificateQuery
import me.greenlight.learn.data.graphql.LessonQuery
import me.greenlight.learn.data.model.EndLessonData
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.CertificateRepository
import me.greenlight.learn.data.repository.SegmentRepository
import me.greenlight.learn.ui.model.CertificateData
import me.greenlight.learn.util.constants.LearnEvents
import me.greenlight.learn.util.constants.LearnEventsProperties
import me.greenlight.learn.util.constants.LearnEventsValues
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

class OutroSegmentViewModel @Inject constructor(
    private val analytics: Analytics,
    private val segmentRepository: SegmentRepository,
    private val certificateRepository: CertificateRepository,
    schedulersProvider: SchedulersProvider,
) :
    MVIViewModel<OutroSegmentUserAction, OutroSegmentViewState, OutroSegmentSideEffect>(
        OutroSegmentViewState.INITIAL_STATE,
        schedulersProvider,
    ) {

    /**
     * Both collectors start as soon as the view model is built and run until viewModelScope is
     * cancelled, so they can emit before any user action arrives.
     */
    init {
        viewModelScope.launch {
            // An exception thrown by the flow itself is wrapped in a new Throwable and ends this
            // collection, while a FetchState.Failure only reports its reason and the flow keeps
            // going.
            segmentRepository.getLessons().catch {
                emitError(Throwable(it))
            }.collect {
                // A Loading state still renders its currentData, with the loading flag set to
                // true.
                when (it) {
                    is FetchState.Failure -> emitError(it.reason)
                    is FetchState.Loading -> updateOutroSegmentViewState(it.currentData, true)
                    is FetchState.Success -> updateOutroSegmentViewState(it.data, false)
                }
            }
        }
        viewModelScope.launch {
            certificateRepository.getCertificateDetails().catch {
                emitError(Throwable(it))
            }.collect {
                // Loading and Success are handled the same way here, so each emission that carries
                // certificate details can start another image download.
                when (it) {
                    is FetchState.Failure -> emitError(it.reason)
                    is FetchState.Loading -> updateCertificateData(it.currentData)
                    is FetchState.Success -> updateCertificateData(it.data)
                }
            }
        }
    }

    // Downloads and decodes the certificate image off the main thread.
    private fun downloadImageData(imageUrl: String) = this.viewModelScope.launch(Dispatchers.IO) {
        // The download runs on Dispatchers.IO, and any exception from opening the URL or reading
        // the stream is caught and passed to emitError.
        try {
            // BitmapFactory.decodeStream returns null when the bytes cannot be decoded, which
            // leaves claimRewardImageBitmap null, and the share and save actions then emit
            // nothing.
            updateState {
                copy(
                    claimRewardImageBitmap = URL(
                        imageUrl,
                    ).openStream().use { stream -> BitmapFactory.decodeStream(stream) },
                )
            }
        } catch (e: Exception) {
            emitError(e)
        }
    }

    /**
     * Nothing is done with the repository call's return value, so results reach state only through
     * the certificate flow collected in init.
     */
    private fun getCertificateDetails(rewardRedemptionId: String?) {
        this.viewModelScope.launch {
            try {
                certificateRepository.getCertificateDetails(
                    rewardRedemptionRequestId = rewardRedemptionId,
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so it is not reported as an error and the coroutine
                // still stops.
                if (e is CancellationException) throw e
                // Only the message of the original exception is passed on, not its type or cause.
                emitError(Throwable(e.message))
            }
        }
    }

    /**
     * When data or certificateDetails is null this returns null and state does not change.
     * Otherwise certificateData is replaced, and an image download starts only if the nested
     * imageUrl is present.
     */
    private fun updateCertificateData(data: CertificateQuery.Data?) = data?.certificateDetails?.let {
        updateState {
            copy(certificateData = CertificateData.toCertificateData(data.certificateDetails))
        }
        it.certificate?.certificate?.imageUrl?.let { imageUrl -> downloadImageData(imageUrl) }
    }

    /**
     * This does nothing when lesson is null, and it reads outroData from current state, so the
     * ViewScreen action must come first for quest or analytics fields to be filled.
     */
    private fun updateOutroSegmentViewState(data: LessonQuery.Data?, isLoading: Boolean) =
        data?.lesson?.let {
            val endLessonData = state.value.outroData
            // A quest is used only when outroData exists and isQuestAlreadyCompleted is exactly
            // false. A null outroData or a null flag leaves quest null.
            val quest =
                if (endLessonData?.isQuestAlreadyCompleted == false
                ) {
                    data.lesson.lesson.lesson.quests?.firstOrNull()?.quest
                } else {
                    null
                }
            // This is integer arithmetic. For example, 3 of 4 tasks gives 300 / 4 = 75, and 4 of 4
            // gives 100. A null completedTasks gives a null percentage.
            val questCompletionPercentage = quest?.completedTasks?.times(100)?.div(quest.totalTasks)
            val isQuestCompleted = questCompletionPercentage == 100
            // Each emission that finds the quest at 100% requests the certificate again.
            if (isQuestCompleted) {
                getCertificateDetails(endLessonData?.redemptionId)
            }
            // The loading flag stays true while the quest is complete, even for a Success
            // emission. XP and coins fall back to 0 when null.
            updateState {
                copy(
                    isLoading = isLoading || isQuestCompleted,
                    title = data.lesson.lesson.lesson.outro.title,
                    coins = data.lesson.lesson.lesson.coins ?: 0,
                    xps = data.lesson.lesson.lesson.xps ?: 0,
                    successImage = data.lesson.lesson.lesson.outro.image,
                    redeemedRewardImage = data.lesson.lesson.lesson.outro.successImage,
                    showXP = true,
                    showCoin = true,
                    quest = quest,
                )
            }

            // Events are logged only for emissions where isLoading is false, so Loading emissions
            // log nothing, but every such non-loading emission logs the events again.
            if (!isLoading) {
                // QUEST_PROGRESS is 0 when there is no quest. The remaining user fields are null
                // when outroData has not been set.
                analytics.logEvent(
                    LearnEvents.LESSON_COMPLETED.event, mapOf(
                        LearnEventsProperties.PART_OF_QUEST.value to (quest != null),
                        LearnEventsProperties.QUEST_NAME.value to quest?.title,
                        LearnEventsProperties.QUEST_PROGRESS.value to (questCompletionPercentage ?: 0),
                        LearnEventsProperties.LEVEL_UP_PROFILE_TYPE.value to endLessonData?.userType,
                        LearnEventsProperties.LESSON_NAME.value to data.lesson.lesson.lesson.intro.title,
                        LearnEventsProperties.SUBJECT.value to data.lesson.lesson.lesson.subject?.name,
                        LearnEventsProperties.SCORE.value to endLessonData?.successRatio,
                        LearnEventsProperties.CHILD_FIRST_NAME.value to endLessonData?.userName,
                    ),
                )
                analytics.logEvent(
                    LearnEvents.LESSON_OUTRO_VIEWED.event, mapOf(
                        LearnEventsProperties.LESSON_NAME.value to data.lesson.lesson.lesson.intro.title,
                        LearnEventsProperties.LESSON_SCORE.value to endLessonData?.successRatio,
                        LearnEventsProperties.LESSON_SUBJECT.value to data.lesson.lesson.lesson.subject?.name,
                    ),
                )
            }
        }

    /**
     * The result of getLessonSegments is ignored, and lesson updates arrive through the getLessons
     * flow collected in init.
     */
    private fun getLessonSegments(data: EndLessonData) {
        viewModelScope.launch {
            try {
                segmentRepository.getLessonSegments(data.lessonId)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emitError(Throwable(e.message))
            }
        }
    }

    /**
     * Each action either updates state, emits a side effect, logs analytics, or combines these.
     * The currentState parameter is used only by the share and save branches.
     */
    public override fun handleUserAction(
        action: OutroSegmentUserAction,
        currentState: OutroSegmentViewState,
    ) {
        when (action) {
            is OutroSegmentUserAction.ViewScreen -> {
                // outroData is stored before segments are requested, so lesson emissions that
                // follow can read it.
                updateState { copy(outroData = action.data) }
                getLessonSegments(action.data)
            }
            is OutroSegmentUserAction.Close -> {
                // Parents on the sample lesson go to the parent first-time flow, and everyone else
                // goes home.
                if (action.isParentSampleLesson) {
                    emitSideEffect(OutroSegmentSideEffect.GoToParentFirstTime)
                } else {
                    emitSideEffect(OutroSegmentSideEffect.GoToHome)
                }
            }
            is OutroSegmentUserAction.RetakeLesson -> {
                // The side effect is emitted first and the tap is logged afterward. The
                // NextLessonInQuest branch follows the same order.
                emitSideEffect(OutroSegmentSideEffect.RetakeLesson)
                analytics.logEvent(
                    LearnEvents.CTA_TAPPED2.event, mapOf(
                        LearnEventsProperties.NAME.value to LearnEventsValues.QUEST_RETRY_KEEP_PLAYING.value,
                        LearnEventsProperties.STATE.value to LearnEventsValues.TRY_AGAIN.value,
                        LearnEventsProperties.SOURCE.value to LearnEventsValues.LEVEL_UP_OUTRO_SCREEN.value,
                    ),
                )
            }
            is OutroSegmentUserAction.NextLessonInQuest -> {
                emitSideEffect(OutroSegmentSideEffect.GoToNextLessonInQuest(action.lessonId))
                analytics.logEvent(
                    LearnEvents.CTA_TAPPED2.event, mapOf(
                        LearnEventsProperties.NAME.value to LearnEventsValues.QUEST_RETRY_KEEP_PLAYING.value,
                        LearnEventsProperties.STATE.value to LearnEventsValues.KEEP_PLAYING.value,
                        LearnEventsProperties.SOURCE.value to LearnEventsValues.LEVEL_UP_OUTRO_SCREEN.value,
                    ),
                )
            }
            is OutroSegmentUserAction.ShowRedeemModal -> {
                // With no certificate data, neither the event is logged nor the modal shown.
                if (action.certificateData != null) {
                    analytics.logEvent(
                        LearnEvents.REDEMPTION_SCREEN_VIEWED.event, mapOf(
                            LearnEventsProperties.PART_OF_QUEST.value to action.isQuest,
                            LearnEventsProperties.QUEST_NAME.value to action.questName,
                            LearnEventsProperties.REWARD.value to action.reward,
                            LearnEventsProperties.LEVEL_UP_PROFILE_TYPE.value to action.profileType,
                        ),
                    )
                    // Inside this branch certificateData is known to be non-null, so the chained
                    // let calls always build the modal effect and emit it.
                    action.certificateData?.let { it1 ->
                        OutroSegmentSideEffect.ShowRedeemModal(
                            action.questName,
                            action.reward,
                            certificateData = it1,
                        )
                    }?.let { it2 -> emitSideEffect(it2) }
                }
            }
            is OutroSegmentUserAction.ShareRewardClicked -> {
                // The REWARD_SAVED event is logged on every tap, even when no share intent
                // follows.
                analytics.logEvent(
                    LearnEvents.REWARD_SAVED.event,
                    mapOf(
                        LearnEventsProperties.QUEST_NAME.value to action.questName,
                        LearnEventsProperties.REWARD.value to action.reward,
                    ),
                )
                // A share intent is emitted only when certificate data and the downloaded bitmap
                // are both in state.
                currentState.certificateData?.let {
                    currentState.claimRewardImageBitmap?.let { certificateBitmap ->
                        emitSideEffect(
                            OutroSegmentSideEffect.ShowShareIntent(
                                certificateBitmap,
                                actionCTA = currentState.certificateData.shareCTA,
                                shareText = currentState.certificateData.shareText,
                            ),
                        )
                    }
                }
            }
            is OutroSegmentUserAction.SaveCertificateClicked -> {
                analytics.logEvent(
                    LearnEvents.CTA_TAPPED2.event,
                    mapOf(
                        LearnEventsProperties.NAME.value to LearnEventsValues.SHARE_REWARD.value,
                        LearnEventsProperties.SOURCE.value to LearnEventsValues.LEVEL_UP_REWARD_REDEMPTION.value,
                        LearnEventsProperties.QUEST_NAME.value to action.questName,
                        LearnEventsProperties.REWARD.value to action.reward,
                    ),

                )
                // Saving needs only the bitmap, so it works without certificate data, but does
                // nothing until the download has finished.
                currentState.claimRewardImageBitmap?.let { certificateBitmap ->
                    emitSideEffect(
                        OutroSegmentSideEffect.SaveCertificate(
                            certificateBitmap,
                        ),
                    )
                }
            }
            is OutroSegmentUserAction.TermsClicked -> emitSideEffect(OutroSegmentSideEffect.OpenLink(action.url))
        }
    }
}
