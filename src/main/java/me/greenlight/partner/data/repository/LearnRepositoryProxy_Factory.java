/*
 * Builds LearnRepositoryProxy objects that wrap a LearnUserProfileRepository from the learn data
 * layer. create stores the provider, and get resolves it when called and hands it to newInstance,
 * which invokes the proxy constructor.
 */
package me.greenlight.partner.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.LearnUserProfileRepository;

public final class LearnRepositoryProxy_Factory implements Factory<LearnRepositoryProxy> {
  private final Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider;

  public LearnRepositoryProxy_Factory(
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider) {
    this.learnUserProfileRepositoryProvider = learnUserProfileRepositoryProvider;
  }

  @Override
  public LearnRepositoryProxy get() {
    // The underlying repository is requested on each call, and each call returns a new proxy;
    // whether proxies share one repository depends on that provider.
    return newInstance(learnUserProfileRepositoryProvider.get());
  }

  public static LearnRepositoryProxy_Factory create(
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider) {
    return new LearnRepositoryProxy_Factory(learnUserProfileRepositoryProvider);
  }

  public static LearnRepositoryProxy newInstance(LearnUserProfileRepository learnUserProfileRepository) {
    return new LearnRepositoryProxy(learnUserProfileRepository);
  }
}
