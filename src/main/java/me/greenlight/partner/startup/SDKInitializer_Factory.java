/*
 * Builds SDKInitializer as a Dagger factory from a provider of the whole set of StartUpTask
 * objects, passing the set to the initializer unchanged.
 */
package me.greenlight.partner.startup;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import me.greenlight.partner.startup.tasks.StartUpTask;

public final class SDKInitializer_Factory implements Factory<SDKInitializer> {
  private final Provider<Set<StartUpTask>> startUpTasksProvider;

  public SDKInitializer_Factory(Provider<Set<StartUpTask>> startUpTasksProvider) {
    this.startUpTasksProvider = startUpTasksProvider;
  }

  @Override
  public SDKInitializer get() {
    // The set is resolved fresh on every get(), so its contents are whatever the multibinding
    // provider yields at that moment; an empty set is passed on as is.
    return newInstance(startUpTasksProvider.get());
  }

  public static SDKInitializer_Factory create(Provider<Set<StartUpTask>> startUpTasksProvider) {
    return new SDKInitializer_Factory(startUpTasksProvider);
  }

  public static SDKInitializer newInstance(Set<StartUpTask> startUpTasks) {
    return new SDKInitializer(startUpTasks);
  }
}
