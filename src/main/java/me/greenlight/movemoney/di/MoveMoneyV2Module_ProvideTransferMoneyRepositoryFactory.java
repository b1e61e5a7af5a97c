/*
 * Builds TransferMoneyRepository, a v3 type supplied through MoveMoneyV2Module. get() resolves
 * MoveMoneyApi and hands it to provideTransferMoneyRepository.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.v3.transfer.TransferMoneyRepository;

public final class MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory implements Factory<TransferMoneyRepository> {
  private final Provider<MoveMoneyApi> fundsInApiProvider;

  /**
   * Only the provider is stored; the api is not resolved until get().
   */
  public MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    this.fundsInApiProvider = fundsInApiProvider;
  }

  @Override
  public TransferMoneyRepository get() {
    // Each call resolves the api and calls the module again, so this code does not fix whether
    // calls return the same repository.
    return provideTransferMoneyRepository(fundsInApiProvider.get());
  }

  public static MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory create(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    return new MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory(fundsInApiProvider);
  }

  public static TransferMoneyRepository provideTransferMoneyRepository(MoveMoneyApi fundsInApi) {
    // A null result throws before it reaches callers.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideTransferMoneyRepository(fundsInApi));
  }
}
