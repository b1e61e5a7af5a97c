/*
 * Produces MoveMoneyApi, the type the V2 repository factories take as input. When get() runs, it
 * passes the Retrofit from retrofitProvider to MoveMoneyV2Module.INSTANCE.provideFundsInApi.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;

import retrofit2.Retrofit;

public final class MoveMoneyV2Module_ProvideFundsInApiFactory implements Factory<MoveMoneyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MoveMoneyV2Module_ProvideFundsInApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MoveMoneyApi get() {
    // The provider is read again on each call, and the result is not cached.
    return provideFundsInApi(retrofitProvider.get());
  }

  public static MoveMoneyV2Module_ProvideFundsInApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MoveMoneyV2Module_ProvideFundsInApiFactory(retrofitProvider);
  }

  public static MoveMoneyApi provideFundsInApi(Retrofit retrofit) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideFundsInApi(retrofit));
  }
}
