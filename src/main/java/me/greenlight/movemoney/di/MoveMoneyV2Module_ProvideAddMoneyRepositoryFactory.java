/*
 * Creates AddMoneyRepository from two API clients, a MoveMoneyApi and a PlaidApi. Both are
 * resolved from providers on each get() and passed to
 * MoveMoneyV2Module.INSTANCE.provideAddMoneyRepository. Of these repository factories, it is the
 * only one that also takes PlaidApi.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.v2.addmoney.AddMoneyRepository;
import me.greenlight.platform.core.data.plaid.PlaidApi;

public final class MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory implements Factory<AddMoneyRepository> {
  /**
   * The name says funds-in, but the type is MoveMoneyApi, the same type the other V2 repository
   * factories receive.
   */
  private final Provider<MoveMoneyApi> fundsInApiProvider;

  private final Provider<PlaidApi> plaidApiProvider;

  public MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory(
      Provider<MoveMoneyApi> fundsInApiProvider, Provider<PlaidApi> plaidApiProvider) {
    this.fundsInApiProvider = fundsInApiProvider;
    this.plaidApiProvider = plaidApiProvider;
  }

  @Override
  public AddMoneyRepository get() {
    // MoveMoneyApi is resolved before PlaidApi.
    return provideAddMoneyRepository(fundsInApiProvider.get(), plaidApiProvider.get());
  }

  public static MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory create(
      Provider<MoveMoneyApi> fundsInApiProvider, Provider<PlaidApi> plaidApiProvider) {
    return new MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory(fundsInApiProvider, plaidApiProvider);
  }

  public static AddMoneyRepository provideAddMoneyRepository(MoveMoneyApi fundsInApi,
      PlaidApi plaidApi) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideAddMoneyRepository(fundsInApi, plaidApi));
  }
}
