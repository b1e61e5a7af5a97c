/*
 * Supplies WithdrawViewModel instances through Dagger's Factory interface, because every
 * constructor argument comes from a provider and nothing is needed from the caller. get asks
 * amountHolderProvider and withdrawRepositoryProvider for a value on each call and passes them to
 * newInstance in constructor order. Each get therefore builds a new view model. Whether the
 * AmountHolder and repository are shared across view models depends on the providers.
 */
package me.greenlight.movemoney.v2.withdraw;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.movemoney.ui.amount.AmountHolder;

public final class WithdrawViewModel_Factory implements Factory<WithdrawViewModel> {
  private final Provider<AmountHolder> amountHolderProvider;

  private final Provider<WithdrawRepository> withdrawRepositoryProvider;

  public WithdrawViewModel_Factory(Provider<AmountHolder> amountHolderProvider,
      Provider<WithdrawRepository> withdrawRepositoryProvider) {
    this.amountHolderProvider = amountHolderProvider;
    this.withdrawRepositoryProvider = withdrawRepositoryProvider;
  }

  @Override
  public WithdrawViewModel get() {
    return newInstance(amountHolderProvider.get(), withdrawRepositoryProvider.get());
  }

  public static WithdrawViewModel_Factory create(Provider<AmountHolder> amountHolderProvider,
      Provider<WithdrawRepository> withdrawRepositoryProvider) {
    return new WithdrawViewModel_Factory(amountHolderProvider, withdrawRepositoryProvider);
  }

  public static WithdrawViewModel newInstance(AmountHolder amountHolder,
      WithdrawRepository withdrawRepository) {
    return new WithdrawViewModel(amountHolder, withdrawRepository);
  }
}
