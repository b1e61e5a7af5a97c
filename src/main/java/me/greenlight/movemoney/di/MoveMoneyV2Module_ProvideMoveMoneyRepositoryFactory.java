/*
 * Turns a single MoveMoneyApi dependency into a MoveMoneyRepository through
 * MoveMoneyV2Module.INSTANCE.provideMoveMoneyRepository. The api provider is read only inside
 * get(). Construction stores the provider and does nothing else.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.v2.movemoney.MoveMoneyRepository;

public final class MoveMoneyV2Module_ProvideMoveMoneyRepositoryFactory implements Factory<MoveMoneyRepository> {
  private final Provider<MoveMoneyApi> fundsInApiProvider;

  public MoveMoneyV2Module_ProvideMoveMoneyRepositoryFactory(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    this.fundsInApiProvider = fundsInApiProvider;
  }

  @Override
  public MoveMoneyRepository get() {
    // Each call invokes the module again; this class keeps no repository between calls.
    return provideMoveMoneyRepository(fundsInApiProvider.get());
  }

  public static MoveMoneyV2Module_ProvideMoveMoneyRepositoryFactory create(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    return new MoveMoneyV2Module_ProvideMoveMoneyRepositoryFactory(fundsInApiProvider);
  }

  public static MoveMoneyRepository provideMoveMoneyRepository(MoveMoneyApi fundsInApi) {
    // A null repository from the module throws here.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideMoveMoneyRepository(fundsInApi));
  }
}
