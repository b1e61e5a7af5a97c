/*
 * Produces PlaidApi from a Retrofit. The Retrofit provider is resolved only inside get(), then
 * handed to MoveMoneyModule.INSTANCE.providePlaidApi.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.core.data.plaid.PlaidApi;

import retrofit2.Retrofit;

public final class MoveMoneyModule_ProvidePlaidApiFactory implements Factory<PlaidApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MoveMoneyModule_ProvidePlaidApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlaidApi get() {
    // Because the provider is called here, no Retrofit is built until a PlaidApi is requested.
    return providePlaidApi(retrofitProvider.get());
  }

  public static MoveMoneyModule_ProvidePlaidApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new MoveMoneyModule_ProvidePlaidApiFactory(retrofitProvider);
  }

  public static PlaidApi providePlaidApi(Retrofit retrofit) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(MoveMoneyModule.INSTANCE.providePlaidApi(retrofit));
  }
}
