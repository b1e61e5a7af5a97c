/*
 * Builds LearnLoadingViewModel instances from two repository providers plus a SavedStateHandle
 * supplied at call time. The constructor or create stores the providers; get pulls one repository
 * from each and hands them, with the handle, to newInstance, which calls the view-model
 * constructor directly.
 */
package me.greenlight.partner.ui.learn;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import me.greenlight.partner.data.repository.FamilyRepository;
import me.greenlight.partner.data.repository.LearnRepository;

public final class LearnLoadingViewModel_Factory {
    private final Provider<LearnRepository> learnRepositoryProvider;
    private final Provider<FamilyRepository> familyRepositoryProvider;

    public LearnLoadingViewModel_Factory(
            Provider<LearnRepository> learnRepositoryProvider,
            Provider<FamilyRepository> familyRepositoryProvider) {
        this.learnRepositoryProvider = learnRepositoryProvider;
        this.familyRepositoryProvider = familyRepositoryProvider;
    }

    public static LearnLoadingViewModel_Factory create(
            Provider<LearnRepository> learnRepositoryProvider,
            Provider<FamilyRepository> familyRepositoryProvider) {
        return new LearnLoadingViewModel_Factory(learnRepositoryProvider, familyRepositoryProvider);
    }

    public static LearnLoadingViewModel newInstance(
            LearnRepository learnRepository,
            FamilyRepository familyRepository,
            SavedStateHandle handle) {
        return new LearnLoadingViewModel(learnRepository, familyRepository, handle);
    }

    /**
     * Each call asks both providers again, so whether view models share repositories depends on
     * how those providers are scoped.
     */
    public LearnLoadingViewModel get(SavedStateHandle handle) {
        return newInstance(learnRepositoryProvider.get(), familyRepositoryProvider.get(), handle);
    }
}
