/*
 * Supplies RequestMoneyRepository, a v3 type, from MoveMoneyV2Module. get() resolves the
 * MoveMoneyApi provider, passes the api to provideRequestMoneyRepository and rejects a null
 * result.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyRepository;

public final class MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory implements Factory<RequestMoneyRepository> {
  private final Provider<MoveMoneyApi> fundsInApiProvider;

  public MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    // Only the provider is kept; no api is created at construction.
    this.fundsInApiProvider = fundsInApiProvider;
  }

  @Override
  public RequestMoneyRepository get() {
    // The api is fetched from the provider again on each call.
    return provideRequestMoneyRepository(fundsInApiProvider.get());
  }

  public static MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory create(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    return new MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory(fundsInApiProvider);
  }

  public static RequestMoneyRepository provideRequestMoneyRepository(MoveMoneyApi fundsInApi) {
    // Throws on a null result.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideRequestMoneyRepository(fundsInApi));
  }
}
