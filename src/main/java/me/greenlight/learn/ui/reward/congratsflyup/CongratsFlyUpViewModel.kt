/*
 * Fills the congrats fly-up from the share details and logs its analytics. On creation two
 * coroutines start in viewModelScope: one collects the repository's share details flow and copies
 * each available value into the state, and the other asks the repository to load them. Errors from
 * either go to emitError. handleUserAction only logs events, and the CTA event reads the button
 * text from the current state.
 */
package me.greenlight.learn.ui.reward.congratsflyup

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import me.greenlight.learn.data.graphql.ShareDetailsQuery
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.CoinRedemptionRepository
import me.greenlight.learn.util.constants.LearnEvents
import me.greenlight.learn.util.constants.LearnEventsProperties
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

/**
 * All fields are plain strings; a missing source value becomes an empty string.
 */
data class CongratsFlyUpViewState(
    val image: String,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val description: String,
    val shareMessage: String,
)

/** The congrats fly-up's content comes from the share details; its taps are logged. */
class CongratsFlyUpViewModel @Inject constructor(
    schedulersProvider: SchedulersProvider,
    private val coinRedemptionRepository: CoinRedemptionRepository,
    private val analytics: Analytics,
) : MVIViewModel<CongratsFlyUpUserAction, CongratsFlyUpViewState, CongratsFlyUpSideEffect>(
    CongratsFlyUpViewState("", "", "", "", "", ""),
    schedulersProvider
) {

    init {
        viewModelScope.launch {
            // The catch handles exceptions thrown by the flow; Failure values the flow emits are
            // reported in the collect below.
            coinRedemptionRepository.getShareDetails()
                .catch { emitError(Throwable(it)) }
                .collect { fetchState ->
                    when (fetchState) {
                        is FetchState.Success -> updateShareDetails(fetchState.data.shareDetails)
                        is FetchState.Loading -> updateShareDetails(fetchState.currentData?.shareDetails)
                        is FetchState.Failure -> emitError(fetchState.reason)
                    }
                }
        }
        viewModelScope.launch {
            try {
                // This coroutine triggers the load and does not read the result itself.
                coinRedemptionRepository.loadShareDetails()
            } catch (e: Exception) {
                // Cancellation, such as when viewModelScope is cleared, is rethrown so the
                // coroutine stops instead of reporting an error.
                if (e is CancellationException) throw e
                emitError(Throwable(e.message))
            }
        }
    }

    /**
     * A null value returns without touching the state.
     */
    private fun updateShareDetails(shareDetails: ShareDetailsQuery.ShareDetails?) = shareDetails?.let { details ->
        updateState {
            // The fields are renamed: subtitle comes from description, and description from terms.
            // shareMessage joins the non-null share text and link with a space, so a text "Join
            // me" plus a link gives "Join me", a space, then the link; when both are null it is an
            // empty string.
            copy(
                image = details.heroImage.orEmpty(),
                title = details.screenTitle.orEmpty(),
                subtitle = details.description.orEmpty(),
                buttonText = details.screenCTA.orEmpty(),
                description = details.terms.orEmpty(),
                shareMessage = listOfNotNull(details.shareText, details.shareLink).joinToString(" ")
            )
        }
    }

    override fun handleUserAction(action: CongratsFlyUpUserAction, currentState: CongratsFlyUpViewState) {
        when (action) {
            is CongratsFlyUpUserAction.LogModalViewedEvent -> analytics.logEvent(
                LearnEvents.SHARE_MODAL_VIEWED.event,
                mapOf(
                    LearnEventsProperties.NAME.value to action.message,
                    LearnEventsProperties.LEVEL_UP_PROFILE_TYPE.value to action.profileType
                )
            )
            // Logs the button's current text, which is empty if no share details have arrived yet.
            CongratsFlyUpUserAction.LogCTAEvent -> analytics.logEvent(
                LearnEvents.CTA_TAPPED.event,
                mapOf(LearnEventsProperties.NAME.value to currentState.buttonText)
            )
            is CongratsFlyUpUserAction.LogAppSelectedEvent -> analytics.logEvent(
                LearnEvents.GL_LEARN_SHARED.event,
                mapOf(
                    LearnEventsProperties.CHANNEL.value to action.channel,
                    LearnEventsProperties.LEVEL_UP_PROFILE_TYPE.value to action.profileType,
                    LearnEventsProperties.LEARN_PROFILE_ID.value to action.learnProfileId
                )
            )
        }
    }
}
