/*
 * Produces RulesApi by passing the Retrofit from retrofitProvider to
 * MoveMoneyModule.INSTANCE.provideRulesApi. The Retrofit is resolved only when get() runs.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.core.data.rules.RulesApi;

import retrofit2.Retrofit;

public final class MoveMoneyModule_ProvideRulesApiFactory implements Factory<RulesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MoveMoneyModule_ProvideRulesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RulesApi get() {
    // The Retrofit used is whatever the provider returns; this factory does not choose between
    // Retrofit bindings.
    return provideRulesApi(retrofitProvider.get());
  }

  public static MoveMoneyModule_ProvideRulesApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new MoveMoneyModule_ProvideRulesApiFactory(retrofitProvider);
  }

  public static RulesApi provideRulesApi(Retrofit retrofit) {
    // A null result fails here with an exception.
    return Preconditions.checkNotNullFromProvides(MoveMoneyModule.INSTANCE.provideRulesApi(retrofit));
  }
}
