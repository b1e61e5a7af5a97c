/*
 * Builds MoveMoneySDKStartUpTask as a Dagger factory from two providers, a GreenlightApiUrlMapper
 * and Networking. get() resolves both and forwards them through newInstance to the task
 * constructor, mapper first and networking second.
 */
package me.greenlight.partner.startup.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.data.api.GreenlightApiUrlMapper;
import me.greenlight.platform.foundation.Networking;

public final class MoveMoneySDKStartUpTask_Factory implements Factory<MoveMoneySDKStartUpTask> {
  private final Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider;

  private final Provider<Networking> networkingProvider;

  public MoveMoneySDKStartUpTask_Factory(
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider,
      Provider<Networking> networkingProvider) {
    this.greenlightApiUrlMapperProvider = greenlightApiUrlMapperProvider;
    this.networkingProvider = networkingProvider;
  }

  @Override
  public MoveMoneySDKStartUpTask get() {
    // Both providers are called on every get(), so a new task is built with freshly resolved
    // dependencies each time.
    return newInstance(greenlightApiUrlMapperProvider.get(), networkingProvider.get());
  }

  public static MoveMoneySDKStartUpTask_Factory create(
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider,
      Provider<Networking> networkingProvider) {
    return new MoveMoneySDKStartUpTask_Factory(greenlightApiUrlMapperProvider, networkingProvider);
  }

  /**
   * Direct-construction entry point taking already resolved values; its parameter order is the one
   * get() relies on.
   */
  public static MoveMoneySDKStartUpTask newInstance(GreenlightApiUrlMapper greenlightApiUrlMapper,
      Networking networking) {
    return new MoveMoneySDKStartUpTask(greenlightApiUrlMapper, networking);
  }
}
