/*
 * Yields RequestReviewRepository by resolving MoveMoneyApi inside get() and handing it to
 * MoveMoneyV2Module.INSTANCE.provideRequestReviewRepository. create() and the constructor only
 * store the provider.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.v3.requestreview.RequestReviewRepository;

public final class MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory implements Factory<RequestReviewRepository> {
  /**
   * This is the same MoveMoneyApi binding type the sibling repository factories use.
   */
  private final Provider<MoveMoneyApi> fundsInApiProvider;

  public MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    this.fundsInApiProvider = fundsInApiProvider;
  }

  @Override
  public RequestReviewRepository get() {
    // The MoveMoneyApi provider is resolved first, which may build its Retrofit, and then the
    // module method runs.
    return provideRequestReviewRepository(fundsInApiProvider.get());
  }

  public static MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory create(
      Provider<MoveMoneyApi> fundsInApiProvider) {
    return new MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory(fundsInApiProvider);
  }

  public static RequestReviewRepository provideRequestReviewRepository(MoveMoneyApi fundsInApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MoveMoneyV2Module.INSTANCE.provideRequestReviewRepository(fundsInApi));
  }
}
