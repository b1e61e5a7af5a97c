/*
 * Drives a child dashboard screen whose whole UI state lives in a SavedStateHandle, so it can be
 * restored after the process is recreated. Loading starts in init: the family and referral data
 * are fetched, and the result becomes either a FamilyMembers state or a fullscreen error.
 * Per-child actions load the selected child's data into FamilyMembers.currentChild. These actions
 * are tab switches, refreshes, send-money results, chore toggles and learn-profile retries. Every
 * update goes through updateState, which writes into the handle that backs the state flow.
 * updateFamilyMembersState does nothing unless the current state is FamilyMembers. Errors are
 * passed to the weakly held error listener and to the logger.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.greenlight.common.extensions.formatDate
import me.greenlight.common.extensions.formatToUSCurrency
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.partner.GlPartnerTheme
import me.greenlight.partner.GreenlightSDKErrorListener
import me.greenlight.partner.GreenlightSDKEventListener
import me.greenlight.partner.data.models.ChildResponse
import me.greenlight.partner.data.models.ChoresAndAllowanceResponse
import me.greenlight.partner.data.models.FamilyResponse
import me.greenlight.partner.data.models.ReferralResponse
import me.greenlight.partner.data.repository.FamilyRepository
import me.greenlight.partner.data.repository.LearnRepository
import me.greenlight.partner.data.repository.PartnerRepository
import me.greenlight.partner.events.GreenlightSDKEvent
import me.greenlight.partner.logging.SDKLogger
import me.greenlight.partner.theming.CardType

/**
 * Exposes dashboard state restored from the SavedStateHandle and runs repository calls in
 * viewModelScope, cancelling an older child fetch when a newer one starts.
 */
internal class ChildDashboardViewModel(
    private val familyRepository: FamilyRepository,
    private val learnRepository: LearnRepository,
    private val partnerRepository: PartnerRepository,
    private val logger: SDKLogger,
    private val errorListener: WeakReference<GreenlightSDKErrorListener>,
    private val eventListener: WeakReference<GreenlightSDKEventListener>,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the latest child fetch so that the next call to fetchChildData can cancel it before
     * starting its own.
     */
    private var fetchChildDataJob: Job? = null

    /**
     * Backed by the handle, so a restored handle resumes from its saved state instead of Loading.
     */
    val state: StateFlow<ChildDashboardState> = savedStateHandle.getStateFlow(
        key = VIEW_MODEL_STATE_KEY,
        initialValue = ChildDashboardState.Loading()
    )

    init {
        loadChildDashboard()
    }

    /**
     * Returns Error for any exception. On the JVM this includes the CancellationException of a
     * cancelled job, so a cancelled fetch still gets a value here, and the isActive check in
     * fetchChildData is what keeps that value from being written.
     */
    private suspend fun createLearnProfileState(childId: Int): LearnProfileState {
        return try {
            val profile = learnRepository.fetchLearnProfile(childId)

            // A null level or a null last lesson becomes an empty string in the Engaged state.
            if (profile.isEngaged) {
                LearnProfileState.Engaged(
                    level = profile.level?.toString() ?: "",
                    lastLessonCompleted = profile.lastCompletedLesson ?: "",
                    image = profile.mostRecentAwardBadgeImage
                )
            } else {
                LearnProfileState.Unengaged
            }
        } catch (exception: Exception) {
            LearnProfileState.Error
        }
    }

    /**
     * Formats each activity date with the "M/d/yyyy 'at' h:mm a" pattern and uses an empty string
     * when formatDate yields null.
     */
    private fun createRecentActivity(it: ChildResponse) = RecentActivity(
        items = it.recentActivity.map { activity ->
            ChildActivity(
                message = activity.message,
                transactionDate = activity.transactionDate.formatDate(pattern = "M/d/yyyy 'at' h:mm a").orEmpty()
            )
        }
    )

    /// region ViewModel Actions

    private fun fetchChildData(
        childId: Int,
        forceRefresh: Boolean,
        delayBeforeFetchingInMillis: Long = 0
    ) {
        // Cancellation is not passed to a CoroutineExceptionHandler, so the job being replaced
        // ends quietly without setting errorLoadingCurrentChild.
        fetchChildDataJob?.cancel(CancellationException("Cancelling to avoid multiple requests at the same time"))

        // On any failure the error is reported, and errorLoadingCurrentChild is set to true. This
        // only takes effect if the state is FamilyMembers.
        fetchChildDataJob = viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            handleChildDashboardError(throwable)
            updateFamilyMembersState { it.copy(errorLoadingCurrentChild = true) }
        }) {
            // Suspends first, so this delay can also be cancelled by a newer fetch.
            delay(delayBeforeFetchingInMillis)

            // Runs the family request, then chores, then the learn profile inside the ChildData
            // arguments, one after another.
            val familyResponse = getFamily(forceRefresh)
            // If no child has this id, the !! throws NullPointerException, and the handler above
            // marks errorLoadingCurrentChild.
            val child = familyResponse.children.find { it.id == childId }!!
            val choresAndAllowance = getChoresAndAllowance(childId)
            // Balances go through toString into BigDecimal before currency formatting, so a
            // balance printed as 12.5 is formatted from exactly 12.5. Balance icons default to
            // shown and the card type defaults to Flat when no dashboard customization is set.
            val childData = ChildData(
                id = childId,
                firstName = child.name.firstName,
                lastFour = child.cardDetails.lastFour,
                cardUnlocked = child.cardDetails.status.isUnlocked,
                spendingBalance = BigDecimal(child.balances.spend.amount.toString()).formatToUSCurrency(),
                savingsBalance = BigDecimal(child.balances.save.amount.toString()).formatToUSCurrency(),
                givingBalance = BigDecimal(child.balances.give.amount.toString()).formatToUSCurrency(),
                showBalanceIcons = GlPartnerTheme.customization?.dashboard?.ssgIconsEnabled ?: true,
                cardType = GlPartnerTheme.customization?.dashboard?.cardType ?: CardType.Flat,
                recentActivity = createRecentActivity(child),
                learnProfile = createLearnProfileState(childId),
                choresAndAllowance = choresAndAllowance
            )

            // only update to the new childData if the coroutine is not canceled
            if (isActive) {
                // Clears the refreshing flag that refreshChildData and handleSendMoneyResult set.
                updateFamilyMembersState {
                    it.copy(
                        currentChild = childData,
                        refreshing = false
                    )
                }
            }
        }
    }

    private suspend fun getReferral(): ReferralResponse {
        return partnerRepository.getReferral()
    }

    fun retry() {
        // Resets to Loading before reloading. The reload only fetches while the initialized flag
        // is still unset.
        updateState { ChildDashboardState.Loading() }
        loadChildDashboard()
    }

    private fun loadChildDashboard() {
        // Skips fetching when a restored handle already holds a built dashboard.
        if (isDashboardInitialized(savedStateHandle)) {
            return
        }

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            handleChildDashboardError(throwable)
            // Any failure in the initial load, including the referral request, replaces the whole
            // screen with the fullscreen error.
            updateState { ChildDashboardState.FullscreenError() }
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            // Forces a refresh on the first load. Later tab switches use forceRefresh = false.
            val response = getFamily(true)
            val referralResponse = getReferral()

            if (response.children.isEmpty()) {
                updateState { ChildDashboardState.FullscreenError() }
                return@launch
            } else {
                // Referral data and sharing text are kept only when partner referral is enabled
                // and are null otherwise.
                updateState {
                    ChildDashboardState.FamilyMembers(
                        screenTitle = getScreenTitle(response),
                        childrenTabs = mapToChildrenTabs(response),
                        initialTabIndex = indexOfChild(response, getInitialChildId(savedStateHandle)),
                        showReferral = referralResponse.isPartnerReferralEnabled,
                        referralData = if (referralResponse.isPartnerReferralEnabled) referralResponse.partnerReferral else null,
                        sharingText = if (referralResponse.isPartnerReferralEnabled) referralResponse.sharingText else null
                    )
                }
            }

            // Reached only if both requests returned without throwing and the family has children.
            // After a failure or an empty family the flag stays unset, so retry fetches again.
            saveDashboardInitialized(savedStateHandle)
        }
    }

    /**
     * Called once the UI has consumed an event, so the same navigation event is not handled twice.
     */
    fun clearEvent() {
        updateFamilyMembersState {
            it.copy(
                event = null
            )
        }
    }

    /**
     * refreshing stays true until a successful fetch resets it to false.
     */
    fun refreshChildData(childId: Int) {
        updateFamilyMembersState {
            it.copy(
                refreshing = true
            )
        }

        // The error path does not clear refreshing; only a successful fetch sets it back to false.
        fetchChildData(childId, forceRefresh = true)
    }

    fun loadChildData(childId: Int) {
        // Clears the previous child's data and error flag before fetching, so the screen does not
        // show one child's data under another child's tab.
        updateFamilyMembersState {
            it.copy(
                currentChild = null,
                errorLoadingCurrentChild = false
            )
        }

        fetchChildData(childId, forceRefresh = false)
    }

    fun retryLoadingLearnProfile(childId: Int) {
        updateFamilyMembersState {
            it.copy(
                currentChild = it.currentChild?.copy(
                    learnProfile = LearnProfileState.Loading
                )
            )
        }

        // No handler is needed here because createLearnProfileState turns its own failures into
        // Error.
        viewModelScope.launch {
            val updatedLearnProfileState = createLearnProfileState(childId)

            updateFamilyMembersState {
                // Drops the result if the user has switched to a different child while the profile
                // was loading.
                if (it.currentChild?.id != childId) return@updateFamilyMembersState it
                it.copy(
                    currentChild = it.currentChild?.copy(
                        learnProfile = updatedLearnProfileState
                    )
                )
            }
        }
    }

    fun handleSendMoneyResult(childId: Int?) {
        // A null child id means there is nothing to refresh, so no event is sent and no fetch
        // starts.
        if (childId == null) return

        updateFamilyMembersState {
            it.copy(
                refreshing = true,
            )
        }

        eventListener.get()?.onEvent(GreenlightSDKEvent.SendMoney)

        // The forced fetch waits 1000 ms before asking for balances after a send. A newer fetch
        // started within that second cancels this one.
        val millisToWaitToUpdateBalance = 1000L
        fetchChildData(
            childId,
            forceRefresh = true,
            delayBeforeFetchingInMillis = millisToWaitToUpdateBalance
        )
    }

    fun handleLearnNavigationIntention(child: ChildData) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            handleChildDashboardError(throwable)
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            // Any exception from this call goes only to the error listener and the logger. The
            // event is set only when the callback runs, and only while the state is FamilyMembers.
            learnRepository.fetchChildProfile(
                childId = child.id,
                callback = { data ->
                    updateFamilyMembersState {
                        it.copy(
                            event = Event.NavigateToLearn(
                                childId = child.id,
                                childName = child.firstName,
                                childProfileData = data
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Applies the transform to the current value and writes the result into the handle, which
     * makes the state flow emit it.
     */
    private fun updateState(transform: (ChildDashboardState) -> ChildDashboardState) {
        savedStateHandle[VIEW_MODEL_STATE_KEY] = transform(state.value)
    }

    /// endregion

    /// region ViewModel Logic

    private fun mapToChildrenTabs(it: FamilyResponse) = Tabs(
        items = it.children.map { child ->
            ChildrenTab(id = child.id, name = child.name.firstName)
        }
    )

    /**
     * One child gives that child's first name as the title. Two or more children give an empty
     * title, because tabs name them instead.
     */
    private fun getScreenTitle(it: FamilyResponse) = if (it.children.size == 1) {
        it.children.first().name.firstName
    } else {
        ""
    }

    /**
     * Falls back to the first tab when the id is null or not found. For example, a "child-id" of
     * "abc" becomes null and gives 0, while id 7 stored third in the list gives 2.
     */
    private fun indexOfChild(response: FamilyResponse, childId: Int?): Int {
        val index = response.children.indexOfFirst { childId != null && it.id == childId }

        return if (index == -1) {
            0
        } else {
            index
        }
    }

    private fun saveDashboardInitialized(savedStateHandle: SavedStateHandle) {
        savedStateHandle[VIEW_MODEL_DASHBOARD_INITIALIZED] = true
    }

    private fun isDashboardInitialized(savedStateHandle: SavedStateHandle): Boolean =
        savedStateHandle[VIEW_MODEL_DASHBOARD_INITIALIZED] ?: false

    fun toggleChore(id: String, complete: Boolean) {
        // Marks the chore in the UI at once, before the server answers.
        updateFamilyMembersState { state ->
            state.copy(
                currentChild = state.currentChild?.copy(
                    choresAndAllowance = updatedStateForToggledChore(id, complete)
                )
            )
        }

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()

            // On failure, puts back the opposite of the requested value, then reports the error.
            updateFamilyMembersState { state ->
                state.copy(
                    currentChild = state.currentChild?.copy(
                        choresAndAllowance = updatedStateForToggledChore(id, !complete)
                    )
                )
            }

            handleChildDashboardError(throwable)
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            val chore = partnerRepository.updateChore(id, complete)

            // On success, uses the completed value returned by the server rather than the
            // requested one.
            updateFamilyMembersState { state ->
                state.copy(
                    currentChild = state.currentChild?.copy(
                        choresAndAllowance = updatedStateForToggledChore(id, chore.completed)
                    )
                )
            }
        }
    }

    private fun updatedStateForToggledChore(id: String, completed: Boolean): ChoresAndAllowanceResponse {
        // The cast holds only because this is called inside updateFamilyMembersState transforms,
        // which run only while the state is FamilyMembers.
        val familyMembers = state.value as ChildDashboardState.FamilyMembers

        // With no current child, the result is discarded anyway, because the caller's
        // currentChild?.copy yields null.
        if (familyMembers.currentChild == null) {
            return ChoresAndAllowanceResponse(null, emptyList())
        }

        val chores = familyMembers.currentChild.choresAndAllowance.chores.map {
            if (it.id == id) {
                it.copy(completed = completed)
            } else {
                it
            }
        }

        return familyMembers.currentChild.choresAndAllowance.copy(chores = chores)
    }

    /// endregion

    //region Exceptions

    private fun handleChildDashboardError(throwable: Throwable) {
        // When the listener has already been collected, the error is only logged.
        val errorListener = errorListener.get()
        errorListener?.onError(throwable)

        logger.log(throwable)
    }

    //endregion

    ///region Api

    private suspend fun getChoresAndAllowance(childId: Int): ChoresAndAllowanceResponse {
        // Rethrows cancellation so that a replaced fetch stops here instead of going on with an
        // empty chores list.
        return try {
            partnerRepository.getChoresAndAllowance(childId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            handleChildDashboardError(exception)

            // a failed chores request falls back to an empty list instead of failing the dashboard
            ChoresAndAllowanceResponse(null, emptyList())
        }
    }

    /**
     * Without an argument, forceRefresh defaults to false and leaves it to the repository to
     * decide on a forced refresh.
     */
    private suspend fun getFamily(forceRefresh: Boolean = false): FamilyResponse {
        return familyRepository.fetchFamilyMembers(getFamilyId(savedStateHandle), forceRefresh)
    }

    /**
     * Calls made while the state is Loading or FullscreenError are dropped without error.
     */
    private fun updateFamilyMembersState(transform: (ChildDashboardState.FamilyMembers) -> ChildDashboardState.FamilyMembers) {
        val familyMembers = state.value

        if (familyMembers is ChildDashboardState.FamilyMembers) {
            updateState { transform(familyMembers) }
        }
    }

    ///endregion

    private fun getFamilyId(savedStateHandle: SavedStateHandle): String = savedStateHandle.get<String>("family-id").orEmpty()

    /**
     * Reads the child id as a String and returns null when it is missing or not an integer.
     */
    private fun getInitialChildId(savedStateHandle: SavedStateHandle): Int? = savedStateHandle.get<String>("child-id")?.toIntOrNull()

    /**
     * Handle keys for the dashboard state and for the flag that stops the initial load from
     * running again.
     */
    companion object {
        private const val VIEW_MODEL_DASHBOARD_INITIALIZED = "ChildDashboardViewModel.DashboardInitialized"
        private const val VIEW_MODEL_STATE_KEY = "ChildDashboardViewModel.STATE"
    }

    /**
     * Builds the view model from a SavedStateHandle supplied when it is created.
     */
    fun interface Factory : AssistedViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): ChildDashboardViewModel
    }
}
