/*
 * Provides ScanQRCodeRepository. On get(), the MoveMoneyApi provider is resolved and the api is
 * passed to MoveMoneyV2Module.INSTANCE.provideScanQRCodeRepository.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeRepository;

public final class MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory implements Factory<ScanQRCodeRepository> {
  private final Provider<MoveMoneyApi> fundsInApiProvider;

  public MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    this.fundsInApiProvider = fundsInApiProvider;
  }

  @Override
  public ScanQRCodeRepository get() {
    // The class holds no state besides the provider, so every call, repeated or concurrent, goes
    // to the module.
    return provideScanQRCodeRepository(fundsInApiProvider.get());
  }

  public static MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory create(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    // create() returns a new factory each time, unlike the shared-instance pattern used where a
    // factory has no inputs.
    return new MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory(fundsInApiProvider);
  }

  public static ScanQRCodeRepository provideScanQRCodeRepository(MoveMoneyApi fundsInApi) {
    // A null from the module throws.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideScanQRCodeRepository(fundsInApi));
  }
}
