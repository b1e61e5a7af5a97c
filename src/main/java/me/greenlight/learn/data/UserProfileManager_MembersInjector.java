/*
 * Sets the learnUserProfileRepository field of an existing UserProfileManager for Dagger field
 * injection. The provider is stored at construction, and each injectMembers call asks it for a
 * repository and passes the value to the static helper, which writes the field directly.
 */
package me.greenlight.learn.data;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.LearnUserProfileRepository;

import dagger.MembersInjector;

public final class UserProfileManager_MembersInjector implements MembersInjector<UserProfileManager> {
  private final Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider;

  public UserProfileManager_MembersInjector(
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider) {
    this.learnUserProfileRepositoryProvider = learnUserProfileRepositoryProvider;
  }

  public static MembersInjector<UserProfileManager> create(
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider) {
    return new UserProfileManager_MembersInjector(learnUserProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(UserProfileManager instance) {
    // get() is called on every injection, so whether two injected managers share one repository
    // depends on how the provider is scoped.
    injectLearnUserProfileRepository(instance, learnUserProfileRepositoryProvider.get());
  }

  public static void injectLearnUserProfileRepository(UserProfileManager instance,
      LearnUserProfileRepository learnUserProfileRepository) {
    instance.learnUserProfileRepository = learnUserProfileRepository;
  }
}
