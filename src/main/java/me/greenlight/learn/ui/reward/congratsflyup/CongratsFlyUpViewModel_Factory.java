/*
 * Builds CongratsFlyUpViewModel instances for Dagger from three providers: SchedulersProvider,
 * CoinRedemptionRepository and Analytics. The constructor and create only keep the providers. get
 * resolves them in that order and forwards the values to newInstance, which calls the view model
 * constructor. Because newInstance is public and static, a caller that already holds the concrete
 * dependencies can build the view model directly.
 */
package me.greenlight.learn.ui.reward.congratsflyup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.CoinRedemptionRepository;
import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

public final class CongratsFlyUpViewModel_Factory implements Factory<CongratsFlyUpViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<CoinRedemptionRepository> coinRedemptionRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public CongratsFlyUpViewModel_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CoinRedemptionRepository> coinRedemptionRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.schedulersProvider = schedulersProvider;
    this.coinRedemptionRepositoryProvider = coinRedemptionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CongratsFlyUpViewModel get() {
    // Every get call builds a new view model from values the providers return at call time. If any
    // provider throws, get throws before the view model is constructed.
    return newInstance(
        schedulersProvider.get(),
        coinRedemptionRepositoryProvider.get(),
        analyticsProvider.get());
  }

  public static CongratsFlyUpViewModel_Factory create(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CoinRedemptionRepository> coinRedemptionRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new CongratsFlyUpViewModel_Factory(
        schedulersProvider, coinRedemptionRepositoryProvider, analyticsProvider);
  }

  /**
   * Proxies {@link CongratsFlyUpViewModel#CongratsFlyUpViewModel}
   */
  public static CongratsFlyUpViewModel newInstance(
      SchedulersProvider schedulersProvider,
      CoinRedemptionRepository coinRedemptionRepository,
      Analytics analytics) {
    return new CongratsFlyUpViewModel(schedulersProvider, coinRedemptionRepository, analytics);
  }
}
