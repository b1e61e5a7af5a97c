/*
 * Builds the money-movement object graph from eight instances supplied by the host, and exposes it
 * through a view-model registry and member injection. The Builder collects those instances,
 * rejecting a null as soon as it is set and any missing instance at build().
 * MoveMoneyComponentImpl wraps the host instances in constant providers and chains factory
 * providers from them. These run from two Retrofit instances over the base and legacy URLs, to the
 * APIs on each, to repositories over those APIs, and finally to view model providers or assisted
 * factories. The registry method and the inject methods hand these out, together with the host's
 * toaster, toolbar controller and analytics.
 */
package me.greenlight.movemoney.di;

import android.app.Application;

import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import me.greenlight.dagger.compose.DaggerViewModelRegistry;
import me.greenlight.dagger.compose.MultibindingDaggerViewModelRegistry;
import me.greenlight.movemoney.data.MoveMoneyApi;
import me.greenlight.movemoney.ui.amount.AmountHolder;
import me.greenlight.movemoney.ui.enteramount.EnterAmountViewModel;
import me.greenlight.movemoney.ui.enteramount.EnterAmountViewModel_Factory;
import me.greenlight.movemoney.ui.enteramount.EnterAmountViewModel_Factory_Impl;
import me.greenlight.movemoney.ui.picture.AddPictureViewModel;
import me.greenlight.movemoney.ui.picture.AddPictureViewModel_Factory;
import me.greenlight.movemoney.ui.picture.AddPictureViewModel_Factory_Impl;
import me.greenlight.movemoney.v2.addmoney.AddMoneyFragment;
import me.greenlight.movemoney.v2.addmoney.AddMoneyFragment_MembersInjector;
import me.greenlight.movemoney.v2.addmoney.AddMoneyViewModel;
import me.greenlight.movemoney.v2.addmoney.AddMoneyViewModel_Factory;
import me.greenlight.movemoney.v2.movemoney.MoveMoneyFragment;
import me.greenlight.movemoney.v2.movemoney.MoveMoneyFragment_MembersInjector;
import me.greenlight.movemoney.v2.movemoney.MoveMoneyViewModel;
import me.greenlight.movemoney.v2.movemoney.MoveMoneyViewModel_Factory;
import me.greenlight.movemoney.v2.movemoney.MoveMoneyViewModel_Factory_Impl;
import me.greenlight.movemoney.v2.selectaccount.SelectAccountViewModel;
import me.greenlight.movemoney.v2.selectaccount.SelectAccountViewModel_Factory;
import me.greenlight.movemoney.v2.selectaccount.SelectAccountViewModel_Factory_Impl;
import me.greenlight.movemoney.v2.sendmoney.SendMoneyFragment;
import me.greenlight.movemoney.v2.sendmoney.SendMoneyFragment_MembersInjector;
import me.greenlight.movemoney.v2.sendmoney.SendMoneyViewModel;
import me.greenlight.movemoney.v2.sendmoney.SendMoneyViewModel_Factory;
import me.greenlight.movemoney.v2.sendmoney.SendMoneyViewModel_Factory_Impl;
import me.greenlight.movemoney.v2.withdraw.WithdrawFragment;
import me.greenlight.movemoney.v2.withdraw.WithdrawFragment_MembersInjector;
import me.greenlight.movemoney.v2.withdraw.WithdrawViewModel;
import me.greenlight.movemoney.v2.withdraw.WithdrawViewModel_Factory;
import me.greenlight.movemoney.v2.withdraw.data.WithdrawApi;
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyFragment;
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyFragment_MembersInjector;
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyViewModel;
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyViewModel_Factory;
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyViewModel_Factory_Impl;
import me.greenlight.movemoney.v3.requestreview.RequestReviewFragment;
import me.greenlight.movemoney.v3.requestreview.RequestReviewFragment_MembersInjector;
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel;
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel_Factory;
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel_Factory_Impl;
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel;
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory;
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory_Impl;
import me.greenlight.movemoney.v3.transfer.TransferMoneyFragment;
import me.greenlight.movemoney.v3.transfer.TransferMoneyFragment_MembersInjector;
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel;
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel_Factory;
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel_Factory_Impl;
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountViewModel;
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountViewModel_Factory;
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountViewModel_Factory_Impl;
import me.greenlight.platform.core.data.plaid.PlaidApi;
import me.greenlight.platform.core.data.rules.RulesApi;
import me.greenlight.platform.foundation.Analytics;
import me.greenlight.platform.foundation.Networking;
import me.greenlight.platform.foundation.Toaster;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;
import me.greenlight.platform.foundation.toolbar.ToolbarController;

import retrofit2.Retrofit;

/**
 * Written by hand in the form Dagger generates for MoveMoneyComponent (no annotation processing in
 * this build). Every binding is unscoped: each get() builds a new Retrofit, API, repository and
 * view model, as the modules' comments describe.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerMoveMoneyComponent {
  // Private, so builder() is the only way to create a component.
  private DaggerMoveMoneyComponent() {
  }

  // Each call starts a new Builder with every field unset, so components built from different
  // builders share no providers.
  public static MoveMoneyComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every instance must be set; build() throws IllegalStateException naming the first one missing.
   */
  private static final class Builder implements MoveMoneyComponent.Builder {
    /**
     * Each of the eight fields stays null until its setter runs, and build() checks them in the
     * order they are declared.
     */
    private Application application;

    private Networking networking;

    private Analytics analytics;

    private FeatureToggleProvider featureToggle;

    private ToolbarController toolbarController;

    private Toaster toaster;

    private String baseUrl;

    private String legacyBaseUrl;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException immediately on null, so a null is reported here
      // rather than at build(). Calling a setter again replaces the earlier value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder networking(Networking networking) {
      this.networking = Preconditions.checkNotNull(networking);
      // Each setter returns this, so calls can be chained in any order; build() depends only on
      // every field being set.
      return this;
    }

    @Override
    public Builder analytics(Analytics analytics) {
      this.analytics = Preconditions.checkNotNull(analytics);
      return this;
    }

    @Override
    public Builder featureToggle(FeatureToggleProvider featureToggleProvider) {
      this.featureToggle = Preconditions.checkNotNull(featureToggleProvider);
      return this;
    }

    @Override
    public Builder toolbarController(ToolbarController toolbarController) {
      this.toolbarController = Preconditions.checkNotNull(toolbarController);
      return this;
    }

    @Override
    public Builder toaster(Toaster toaster) {
      this.toaster = Preconditions.checkNotNull(toaster);
      return this;
    }

    @Override
    public Builder baseUrl(String baserUrl) {
      // Stored in baseUrl, which later feeds the main Retrofit provider.
      this.baseUrl = Preconditions.checkNotNull(baserUrl);
      return this;
    }

    @Override
    public Builder legacyBaseUrl(String baserUrl) {
      // Kept apart from baseUrl and used only by the legacy Retrofit provider.
      this.legacyBaseUrl = Preconditions.checkNotNull(baserUrl);
      return this;
    }

    @Override
    public MoveMoneyComponent build() {
      // Every check runs before construction, so this build() never creates a component with an
      // unset field; the first unset field stops it.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(networking, Networking.class);
      Preconditions.checkBuilderRequirement(analytics, Analytics.class);
      Preconditions.checkBuilderRequirement(featureToggle, FeatureToggleProvider.class);
      Preconditions.checkBuilderRequirement(toolbarController, ToolbarController.class);
      Preconditions.checkBuilderRequirement(toaster, Toaster.class);
      // Both URL checks pass String.class, so the exception message reads the same for either one;
      // the base URL is checked first.
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      Preconditions.checkBuilderRequirement(legacyBaseUrl, String.class);
      // The constructor's parameter order differs from the setters' order. baseUrl and
      // legacyBaseUrl are both Strings, so swapping them here would still compile.
      return new MoveMoneyComponentImpl(networking, analytics, featureToggle, toolbarController, toaster, baseUrl, legacyBaseUrl);
    }
  }

  // Keeps only the providers its methods read after construction. The rest of the graph exists
  // only inside the providers chained in the constructor.
  public static final class MoveMoneyComponentImpl implements MoveMoneyComponent {
    private final Provider<Analytics> analyticsProvider;

    private final Provider<Toaster> toasterProvider;

    private final Provider<ToolbarController> toolbarControllerProvider;

    /**
     * Add money and withdraw use plain providers rather than assisted factories, so the registry
     * keys them by view model class.
     */
    private final Provider<AddMoneyViewModel> addMoneyViewModelProvider;

    private final Provider<WithdrawViewModel> withdrawViewModelProvider;

    /**
     * Filled once in the constructor with ten entries, each a provider of an assisted factory. A
     * factory's injected inputs come from the constructor's providers, and its remaining inputs
     * are given when the factory is called. The SelectAccount, SelectTransferAccount and
     * EnterAmount factories have no injected inputs.
     */
    private final Map<Class<?>, Provider<?>> viewModelFactories;

    /**
     * The constructor only wires providers together. Creating factory providers builds no
     * Retrofit, API or view model; that work happens when a provider's get() runs.
     */
    public MoveMoneyComponentImpl(Networking networking, Analytics analytics,
        FeatureToggleProvider featureToggle, ToolbarController toolbarController, Toaster toaster,
        String baseUrl, String legacyBaseUrl) {
      // InstanceFactory providers return the same supplied instance from every get(), so all
      // consumers share the host's analytics, toaster and toolbar controller, unlike the objects
      // the factories build.
      this.analyticsProvider = InstanceFactory.create(analytics);
      this.toasterProvider = InstanceFactory.create(toaster);
      this.toolbarControllerProvider = InstanceFactory.create(toolbarController);
      // These two are held only locally and reached through the Retrofit and view model factories
      // built from them.
      Provider<Networking> networkingProvider = InstanceFactory.create(networking);
      Provider<FeatureToggleProvider> featureToggleProvider = InstanceFactory.create(featureToggle);
      // The BFF Retrofit (kotlinx serialization) serves MoveMoneyApi and WithdrawApi; the legacy one
      // (Gson, RxJava 2) serves PlaidApi and RulesApi.
      Provider<Retrofit> retrofitProvider = MoveMoneyModule_ProvideRetrofitFactory.create(InstanceFactory.create(baseUrl), networkingProvider);
      // Both Retrofit providers take the same networking provider and differ only in their URL
      // provider and in the module factory that builds them.
      Provider<Retrofit> legacyRetrofitProvider = MoveMoneyModule_ProvideLegacyRetrofitFactory.create(InstanceFactory.create(legacyBaseUrl), networkingProvider);
      // Each API provider asks its Retrofit provider for an instance before creating the API.
      // MoveMoneyApi comes from a factory of MoveMoneyV2Module, the other APIs from
      // MoveMoneyModule factories.
      Provider<MoveMoneyApi> moveMoneyApiProvider = MoveMoneyV2Module_ProvideFundsInApiFactory.create(retrofitProvider);
      Provider<PlaidApi> plaidApiProvider = MoveMoneyModule_ProvidePlaidApiFactory.create(legacyRetrofitProvider);
      Provider<RulesApi> rulesApiProvider = MoveMoneyModule_ProvideRulesApiFactory.create(legacyRetrofitProvider);
      Provider<WithdrawApi> withdrawApiProvider = MoveMoneyModule_ProvideWithdrawApiFactory.create(retrofitProvider);
      // A lambda provider: every get() calls provideDispatcher on the module's nested Dispatchers
      // object.
      Provider<CoroutineDispatcher> dispatcherProvider = () -> MoveMoneyModule.Dispatchers.INSTANCE.provideDispatcher();
      // Every get() calls provideAmountFormatter and passes its result to provideAmountHolder.
      // Only the withdraw view model uses this provider.
      Provider<AmountHolder> amountHolderProvider = () -> MoveMoneyModule.INSTANCE.provideAmountHolder(MoveMoneyModule.INSTANCE.provideAmountFormatter());

      // The add money repository is the only one built over both MoveMoneyApi and PlaidApi; the
      // view model also takes analytics and feature toggles.
      this.addMoneyViewModelProvider = AddMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory.create(moveMoneyApiProvider, plaidApiProvider), analyticsProvider, featureToggleProvider);
      // The withdraw repository takes WithdrawApi and the dispatcher, and the view model also
      // takes the amount holder.
      this.withdrawViewModelProvider = WithdrawViewModel_Factory.create(amountHolderProvider, MoveMoneyModule_ProvideWithdrawRepositoryFactory.create(withdrawApiProvider, dispatcherProvider));
      // The assisted factories, keyed by their Factory interface as MoveMoneyViewModelsModule binds them.
      this.viewModelFactories = MapBuilder.<Class<?>, Provider<?>>newMapBuilder(10)
          .put(AddPictureViewModel.Factory.class, AddPictureViewModel_Factory_Impl.create(AddPictureViewModel_Factory.create(rulesApiProvider, MoveMoneyModule_ProvideImageUploaderFactory.create(), dispatcherProvider)))
          .put(MoveMoneyViewModel.Factory.class, MoveMoneyViewModel_Factory_Impl.create(MoveMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideMoveMoneyRepositoryFactory.create(moveMoneyApiProvider), analyticsProvider, featureToggleProvider)))
          .put(SelectAccountViewModel.Factory.class, SelectAccountViewModel_Factory_Impl.create(SelectAccountViewModel_Factory.create()))
          .put(SendMoneyViewModel.Factory.class, SendMoneyViewModel_Factory_Impl.create(SendMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideSendMoneyRepositoryFactory.create(moveMoneyApiProvider), analyticsProvider, featureToggleProvider)))
          .put(RequestMoneyViewModel.Factory.class, RequestMoneyViewModel_Factory_Impl.create(RequestMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory.create(moveMoneyApiProvider))))
          .put(RequestReviewViewModel.Factory.class, RequestReviewViewModel_Factory_Impl.create(RequestReviewViewModel_Factory.create(MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory.create(moveMoneyApiProvider))))
          .put(SelectTransferAccountViewModel.Factory.class, SelectTransferAccountViewModel_Factory_Impl.create(SelectTransferAccountViewModel_Factory.create()))
          .put(TransferMoneyViewModel.Factory.class, TransferMoneyViewModel_Factory_Impl.create(TransferMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory.create(moveMoneyApiProvider), analyticsProvider)))
          .put(ScanQRCodeViewModel.Factory.class, ScanQRCodeViewModel_Factory_Impl.create(ScanQRCodeViewModel_Factory.create(MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory.create(moveMoneyApiProvider))))
          .put(EnterAmountViewModel.Factory.class, EnterAmountViewModel_Factory_Impl.create(EnterAmountViewModel_Factory.create()))
          .build();
    }

    /**
     * A new registry each time, over the same view model providers and assisted factories.
     */
    @Override
    public DaggerViewModelRegistry viewModelFactoryRegistry() {
      // The first map holds the two plain view model providers, keyed by view model class; the
      // second is the ten-entry factory map. The raw Map casts drop the generic types before both
      // are handed to the registry.
      return new MultibindingDaggerViewModelRegistry(
          (Map) MapBuilder.newMapBuilder(2).put(AddMoneyViewModel.class, addMoneyViewModelProvider).put(WithdrawViewModel.class, withdrawViewModelProvider).build(),
          (Map) viewModelFactories);
    }

    @Override
    public void inject(MoveMoneyInjectionViewModel viewModel) {
      // Analytics and toaster come from constant providers, so every injected view model gets the
      // host's own instances, while the registry is made anew for this call.
      viewModel.setAnalytics(analyticsProvider.get());
      viewModel.setToaster(toasterProvider.get());
      viewModel.setViewModelRegistry(viewModelFactoryRegistry());
    }

    @Override
    public void inject(AddMoneyFragment addMoneyFragment) {
      // The flow fragments receive only the host's toolbar controller and toaster from this
      // component, not the registry.
      AddMoneyFragment_MembersInjector.injectToolbarController(addMoneyFragment, toolbarControllerProvider.get());
      AddMoneyFragment_MembersInjector.injectToaster(addMoneyFragment, toasterProvider.get());
    }

    @Override
    public void inject(MoveMoneyFragment moveMoneyFragment) {
      MoveMoneyFragment_MembersInjector.injectToaster(moveMoneyFragment, toasterProvider.get());
      MoveMoneyFragment_MembersInjector.injectToolbarController(moveMoneyFragment, toolbarControllerProvider.get());
    }

    @Override
    public void inject(SendMoneyFragment sendMoneyFragment) {
      SendMoneyFragment_MembersInjector.injectToaster(sendMoneyFragment, toasterProvider.get());
      SendMoneyFragment_MembersInjector.injectToolbarController(sendMoneyFragment, toolbarControllerProvider.get());
    }

    @Override
    public void inject(WithdrawFragment withdrawFragment) {
      // WithdrawFragment is the one fragment here that gets only the toolbar controller and no
      // toaster.
      WithdrawFragment_MembersInjector.injectToolbarController(withdrawFragment, toolbarControllerProvider.get());
    }

    @Override
    public void inject(RequestMoneyFragment requestMoneyFragment) {
      // The request, review and transfer fragments are injected the same way as the add, move and
      // send fragments: toaster, then toolbar controller.
      RequestMoneyFragment_MembersInjector.injectToaster(requestMoneyFragment, toasterProvider.get());
      RequestMoneyFragment_MembersInjector.injectToolbarController(requestMoneyFragment, toolbarControllerProvider.get());
    }

    @Override
    public void inject(RequestReviewFragment requestReviewFragment) {
      RequestReviewFragment_MembersInjector.injectToaster(requestReviewFragment, toasterProvider.get());
      RequestReviewFragment_MembersInjector.injectToolbarController(requestReviewFragment, toolbarControllerProvider.get());
    }

    @Override
    public void inject(TransferMoneyFragment transferMoneyFragment) {
      TransferMoneyFragment_MembersInjector.injectToaster(transferMoneyFragment, toasterProvider.get());
      TransferMoneyFragment_MembersInjector.injectToolbarController(transferMoneyFragment, toolbarControllerProvider.get());
    }
  }
}
