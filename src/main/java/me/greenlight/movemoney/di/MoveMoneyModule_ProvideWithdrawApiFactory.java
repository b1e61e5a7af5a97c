/*
 * Turns a Retrofit into WithdrawApi through MoveMoneyModule.INSTANCE.provideWithdrawApi, taking
 * the Retrofit from retrofitProvider at each get(). The withdraw repository factory takes a
 * WithdrawApi as one of its inputs.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.v2.withdraw.data.WithdrawApi;

import retrofit2.Retrofit;

public final class MoveMoneyModule_ProvideWithdrawApiFactory implements Factory<WithdrawApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MoveMoneyModule_ProvideWithdrawApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WithdrawApi get() {
    // Nothing is stored, so every call resolves the Retrofit again.
    return provideWithdrawApi(retrofitProvider.get());
  }

  public static MoveMoneyModule_ProvideWithdrawApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MoveMoneyModule_ProvideWithdrawApiFactory(retrofitProvider);
  }

  public static WithdrawApi provideWithdrawApi(Retrofit retrofit) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(MoveMoneyModule.INSTANCE.provideWithdrawApi(retrofit));
  }
}
