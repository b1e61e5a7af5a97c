/*
 * Creates SendMoneyRepository from one MoveMoneyApi. The api is read from fundsInApiProvider at
 * get() time and passed to MoveMoneyV2Module.INSTANCE.provideSendMoneyRepository.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.v2.sendmoney.SendMoneyRepository;

public final class MoveMoneyV2Module_ProvideSendMoneyRepositoryFactory implements Factory<SendMoneyRepository> {
  /**
   * It is held as a provider so the api is obtained on the first get() rather than at
   * construction.
   */
  private final Provider<MoveMoneyApi> fundsInApiProvider;

  public MoveMoneyV2Module_ProvideSendMoneyRepositoryFactory(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    this.fundsInApiProvider = fundsInApiProvider;
  }

  @Override
  public SendMoneyRepository get() {
    // Returns the module's result for the current api; nothing is stored.
    return provideSendMoneyRepository(fundsInApiProvider.get());
  }

  public static MoveMoneyV2Module_ProvideSendMoneyRepositoryFactory create(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    return new MoveMoneyV2Module_ProvideSendMoneyRepositoryFactory(fundsInApiProvider);
  }

  public static SendMoneyRepository provideSendMoneyRepository(MoveMoneyApi fundsInApi) {
    // Throws if that result is null.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideSendMoneyRepository(fundsInApi));
  }
}
