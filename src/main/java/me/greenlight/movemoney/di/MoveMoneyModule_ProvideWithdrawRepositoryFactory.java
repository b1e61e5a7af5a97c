/*
 * Builds WithdrawRepository from a WithdrawApi and a Kotlin CoroutineDispatcher through
 * MoveMoneyModule.INSTANCE.provideWithdrawRepository. Both are pulled from their providers when
 * get() runs. Resolving the api provider can also build a Retrofit, so the first get() may carry
 * that cost.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import me.greenlight.movemoney.v2.withdraw.WithdrawRepository;
import me.greenlight.movemoney.v2.withdraw.data.WithdrawApi;

public final class MoveMoneyModule_ProvideWithdrawRepositoryFactory implements Factory<WithdrawRepository> {
  private final Provider<WithdrawApi> apiProvider;

  /**
   * Which dispatcher arrives is set by the binding behind this provider, not by this class.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MoveMoneyModule_ProvideWithdrawRepositoryFactory(Provider<WithdrawApi> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public WithdrawRepository get() {
    // The api is resolved before the dispatcher.
    return provideWithdrawRepository(apiProvider.get(), dispatcherProvider.get());
  }

  public static MoveMoneyModule_ProvideWithdrawRepositoryFactory create(
      Provider<WithdrawApi> apiProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MoveMoneyModule_ProvideWithdrawRepositoryFactory(apiProvider, dispatcherProvider);
  }

  public static WithdrawRepository provideWithdrawRepository(WithdrawApi api,
      CoroutineDispatcher dispatcher) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(MoveMoneyModule.INSTANCE.provideWithdrawRepository(api, dispatcher));
  }
}
