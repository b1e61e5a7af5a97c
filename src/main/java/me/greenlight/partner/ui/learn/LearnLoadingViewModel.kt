/*
 * Loads the data the learn screen needs and exposes its progress as a state flow that starts as
 * InProgress. On creation it reads the child and family ids from saved state and fetches the
 * family to find the child's first name. It then asks the learn repository for the child profile,
 * and the repository's callback publishes Complete. An exception inside the coroutine publishes
 * Failed.
 */
package me.greenlight.partner.ui.learn

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.partner.data.models.FamilyResponse
import me.greenlight.partner.data.repository.FamilyRepository
import me.greenlight.partner.data.repository.LearnRepository

internal class LearnLoadingViewModel(
	private val learnRepository: LearnRepository,
	private val familyRepository: FamilyRepository,
	private val savedStateHandle: SavedStateHandle
) : ViewModel() {

	/**
	 * Lets the assisted injection factory build the view model with the navigation entry's
	 * SavedStateHandle.
	 */
	interface Factory : AssistedViewModelFactory {
		fun create(savedStateHandle: SavedStateHandle): LearnLoadingViewModel
	}

	private val _state: MutableStateFlow<LearnLoadingState> =
		MutableStateFlow(LearnLoadingState(LearnLoadingStatus.InProgress))
	val state: StateFlow<LearnLoadingState> = _state.asStateFlow()

	init {
		// This read happens outside the try, so a missing child id throws from the constructor
		// instead of producing Failed.
		val childId = requireChildId()
		viewModelScope.launch {
			try {
				val familyId = requireFamilyID()
				val family = getFamily(familyId)
				// This falls back to an empty name when no family member has the child's id or
				// that member has no first name.
				val childName = family.children.find { it.id == childId }?.name?.firstName.orEmpty()
				learnRepository.fetchChildProfile(childId) {
					setCompleteState(this@LearnLoadingViewModel, childId, childName, it)
				}
			} catch (e: Exception) {
				// This catches failures from the family-id read and the family fetch, and any
				// exception thrown while requesting the profile.
				_state.update { it.copy(LearnLoadingStatus.Failed) }
			}
		}
	}

	private suspend fun getFamily(familyId: String): FamilyResponse =
		familyRepository.fetchFamilyMembers(familyId, true)

	private fun requireFamilyID(): String {
		return savedStateHandle.get<String>("family-id")!!
	}

	private fun requireChildId(): Int {
		return savedStateHandle.get<Int>("child-id")!!
	}

	/**
	 * The callback passes the view model in explicitly, so the state that gets updated is always
	 * this instance's.
	 */
	private fun setCompleteState(
		model: LearnLoadingViewModel,
		childId: Int,
		childName: String,
		profileData: CardChildProfileData
	) =
		model._state.update {
			it.copy(
				LearnLoadingStatus.Complete(
					LearnDeepLinkData(
						childId,
						childName,
						profileData
					)
				)
			)
		}
}
