/*
 * Assembles the SDK's dependency graph. A Builder collects module instances, requires only
 * GreenlightSDKModule, supplies defaults for the rest and constructs GreenlightSDKComponentImpl.
 * That constructor wires every provider in three initialize passes whose order matters, because
 * later passes read fields set by earlier ones. Most providers are wrapped in DoubleCheck, so each
 * yields one cached instance per component. The logger and the access token vault start as empty
 * DelegateFactory placeholders and are filled in the second pass. The inject and create methods
 * then draw from these providers to fill activity members and to build startup tasks and
 * prerequisites.
 */
package me.greenlight.partner.di;

import com.google.gson.Gson;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.greenlight.dagger.compose.MultibindingDaggerViewModelRegistry;
import me.greenlight.partner.GreenlightSDKEnvironment;
import me.greenlight.partner.GreenlightSDKErrorListener;
import me.greenlight.partner.GreenlightSDKEventListener;
import me.greenlight.partner.authentication.GreenlightSDKAuthentication;
import me.greenlight.partner.data.api.GreenlightApiUrlMapper;
import me.greenlight.partner.data.api.GreenlightApiUrlMapper_Factory;
import me.greenlight.partner.data.api.LearnApiUrlBuilder_Factory;
import me.greenlight.partner.data.application.SDKPackageInfo;
import me.greenlight.partner.data.application.SDKPackageInfo_Factory;
import me.greenlight.partner.data.authentication.EmptyCredentialsStorage_Factory;
import me.greenlight.partner.data.authentication.PartnerTokenProvider_Factory;
import me.greenlight.partner.data.identity.IdentityLoader_Factory;
import me.greenlight.partner.data.identity.UserIdentityMapper_Factory;
import me.greenlight.partner.data.identity.UserIdentityProvider_Factory;
import me.greenlight.partner.data.networking.config.AuthenticationConfigurator_Factory;
import me.greenlight.partner.data.networking.config.CertificatePinnerConfigurator_Factory;
import me.greenlight.partner.data.networking.config.InterceptorsConfigurator_Factory;
import me.greenlight.partner.data.networking.config.OkHttpClientConfigurator;
import me.greenlight.partner.data.networking.interceptors.UserAgentInterceptor_Factory;
import me.greenlight.partner.data.repository.FamilyRepository;
import me.greenlight.partner.data.repository.FamilyRepositoryImpl_Factory;
import me.greenlight.partner.data.repository.LearnRepository;
import me.greenlight.partner.data.repository.LearnRepositoryProxy_Factory;
import me.greenlight.partner.data.repository.PartnerRepository;
import me.greenlight.partner.data.repository.PartnerRepositoryImpl_Factory;
import me.greenlight.partner.data.repository.UserRepositoryImpl_Factory;
import me.greenlight.partner.logging.BackendProxyLogger_Factory;
import me.greenlight.partner.logging.GreenlightLoggerAdapter_Factory;
import me.greenlight.partner.logging.PartnerLoggingConfig;
import me.greenlight.partner.logging.SDKLogger;
import me.greenlight.partner.startup.SDKInitializer;
import me.greenlight.partner.startup.prerequisite.DeleteStoredTokenPrerequisite;
import me.greenlight.partner.startup.prerequisite.SDKPrerequisites;
import me.greenlight.partner.startup.tasks.AndroidThreeTenStartUpTask;
import me.greenlight.partner.startup.tasks.GLLogStartUpTask;
import me.greenlight.partner.startup.tasks.IdentityProviderStartUpTask;
import me.greenlight.partner.startup.tasks.LearnSDKStartUpTask;
import me.greenlight.partner.startup.tasks.MoveMoneySDKStartUpTask;
import me.greenlight.partner.ui.PartnerActivity;
import me.greenlight.partner.ui.PartnerActivity_MembersInjector;
import me.greenlight.partner.ui.childdashboard.ChildDashboardViewModel;
import me.greenlight.partner.ui.childdashboard.ChildDashboardViewModel_Factory;
import me.greenlight.partner.ui.childdashboard.ChildDashboardViewModel_Factory_Impl;
import me.greenlight.partner.ui.learn.LearnLoadingViewModel;
import me.greenlight.partner.ui.learn.LearnLoadingViewModel_Factory;
import me.greenlight.partner.ui.learn.LearnLoadingViewModel_Factory_Impl;
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity;
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity_MembersInjector;
import me.greenlight.partner.ui.setup.SetUpViewModel;
import me.greenlight.partner.ui.setup.SetUpViewModel_Factory;
import me.greenlight.partner.ui.setup.SetUpViewModel_Factory_Impl;
import me.greenlight.platform.authentication.v2.AccessTokenApi;
import me.greenlight.platform.authentication.v2.AccessTokenVault;
import me.greenlight.platform.authentication.v2.GreenlightAuthenticator;
import me.greenlight.platform.authentication.v2.TokenRefresher;
import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider;
import me.greenlight.platform.foundation.Networking;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;
import me.greenlight.platform.foundation.identity.IdentityProvider;
import me.greenlight.platform.foundation.log.Logger;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerGreenlightSDKComponent {
  // The constructor is private, so builder() is the only way to start a component.
  private DaggerGreenlightSDKComponent() {
  }

  // Each call returns a fresh, independent Builder with no modules set.
  public static Builder builder() {
    return new Builder();
  }

  // Every setter passes its argument through Preconditions.checkNotNull, so a null module throws
  // at once rather than at build(). Setters return this for chaining, and calling one twice keeps
  // the last value.
  public static final class Builder {
    /**
     * This is the only module without a default, because build() throws if it is still unset.
     */
    private GreenlightSDKModule greenlightSDKModule;

    private NetworkModule networkModule;

    private ApiModule apiModule;

    private AuthenticationModule authenticationModule;

    private FeatureToggleModule featureToggleModule;

    private LoggingModule loggingModule;

    private LearnModule learnModule;

    private InitializationModule initializationModule;

    private Builder() {
    }

    public Builder greenlightSDKModule(GreenlightSDKModule greenlightSDKModule) {
      this.greenlightSDKModule = Preconditions.checkNotNull(greenlightSDKModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder featureToggleModule(FeatureToggleModule featureToggleModule) {
      this.featureToggleModule = Preconditions.checkNotNull(featureToggleModule);
      return this;
    }

    public Builder loggingModule(LoggingModule loggingModule) {
      this.loggingModule = Preconditions.checkNotNull(loggingModule);
      return this;
    }

    public Builder learnModule(LearnModule learnModule) {
      this.learnModule = Preconditions.checkNotNull(learnModule);
      return this;
    }

    public Builder initializationModule(InitializationModule initializationModule) {
      this.initializationModule = Preconditions.checkNotNull(initializationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when greenlightSDKModule was never set.
     * Every other module missing from the builder is replaced by a new no-argument instance.
     * Calling build() twice yields two components with separate singletons that share the same
     * module objects.
     */
    public GreenlightSDKComponent build() {
      Preconditions.checkBuilderRequirement(greenlightSDKModule, GreenlightSDKModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (featureToggleModule == null) {
        this.featureToggleModule = new FeatureToggleModule();
      }
      if (loggingModule == null) {
        this.loggingModule = new LoggingModule();
      }
      if (learnModule == null) {
        this.learnModule = new LearnModule();
      }
      if (initializationModule == null) {
        this.initializationModule = new InitializationModule();
      }
      return new GreenlightSDKComponentImpl(greenlightSDKModule, networkModule, apiModule, authenticationModule, featureToggleModule, loggingModule, learnModule, initializationModule);
    }
  }

  public static final class GreenlightSDKComponentImpl implements GreenlightSDKComponent {
    public Provider<GreenlightSDKAuthentication> authenticationConfigurationProvider;

    public Provider<PartnerLoggingConfig> partnerLoggingConfigProvider;

    public PartnerTokenProvider_Factory partnerTokenProvider;

    /**
     * This stays empty until initialize2 sets its delegate, so calling get() on it, or on anything
     * resolving through it, before then fails.
     */
    public DelegateFactory accessTokenVaultProvider;

    public Provider<GreenlightSDKEnvironment> environmentProvider;

    public GreenlightApiUrlMapper_Factory greenlightApiUrlMapperProvider;

    public Provider<AccessTokenApi> accessTokenApiProvider;

    /**
     * Receives its delegate in initialize2. createSDKInitializer casts what it returns to Logger.
     */
    public DelegateFactory loggerDelegateProvider;

    public Provider<TokenRefresher> tokenRefresherProvider;

    public Provider<GreenlightAuthenticator> greenlightAuthenticatorProvider;

    public Provider<BaseFeatureToggleProvider.FeatureToggleDataSource> partnerFeaturesDataSourcesProvider;

    public Provider<BaseFeatureToggleProvider.FeatureToggleDataSource> localSDKFeaturesDataSourcesProvider;

    public Provider<FeatureToggleProvider> featureToggleProvider;

    public Provider<OkHttpClientConfigurator> authenticationConfiguratorProvider;

    public GreenlightSDKModule_ProvideApplicationContextFactory applicationContextProvider;

    public Provider<SDKPackageInfo> sDKPackageInfoProvider;

    public Provider<OkHttpClientConfigurator> interceptorsConfiguratorProvider;

    public Provider<OkHttpClientConfigurator> certificatePinnerConfiguratorProvider;

    /**
     * The set itself is not memoized, so each get() builds a new Set. Its three elements are
     * DoubleCheck providers, so the configurator instances inside are the same each time.
     */
    public SetFactory<OkHttpClientConfigurator> okHttpClientConfiguratorsProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Gson> gsonProvider;

    public Provider<Retrofit.Builder> retrofitProvider;

    public Provider<SDKLogger> sDKLoggerProvider;

    public Provider<Networking> networkingProvider;

    public Provider<IdentityProvider> identityProvider;

    public Provider<SetUpViewModel.Factory> setUpViewModelFactoryProvider;

    /**
     * This field is unscoped. initialize3 wraps it in DoubleCheck as familyRepositoryProvider, so
     * it must be assigned in initialize2 first.
     */
    public FamilyRepositoryImpl_Factory familyRepositoryImplProvider;

    public Provider<FamilyRepository> familyRepositoryProvider;

    public Provider<LearnRepository> learnRepositoryProvider;

    public Provider<PartnerRepository> partnerRepositoryProvider;

    /**
     * The listener is held through a WeakReference. Because the provider is memoized, every
     * consumer receives the same reference object.
     */
    public Provider<WeakReference<GreenlightSDKErrorListener>> errorListenersProvider;

    public Provider<WeakReference<GreenlightSDKEventListener>> eventListenersProvider;

    public Provider<ChildDashboardViewModel.Factory> childDashboardViewModelFactoryProvider;

    public Provider<LearnLoadingViewModel.Factory> learnLoadingViewModelFactoryProvider;

    public GreenlightSDKComponentImpl(GreenlightSDKModule greenlightSDKModuleParam,
        NetworkModule networkModuleParam, ApiModule apiModuleParam,
        AuthenticationModule authenticationModuleParam,
        FeatureToggleModule featureToggleModuleParam, LoggingModule loggingModuleParam,
        LearnModule learnModuleParam, InitializationModule initializationModuleParam) {

      // The order is required. initialize2 reads okHttpClientConfiguratorsProvider,
      // greenlightApiUrlMapperProvider, featureToggleProvider and the two delegates from
      // initialize, and initialize3 reads retrofitProvider, sDKLoggerProvider and
      // familyRepositoryImplProvider from initialize2. Reordering would hand null providers to the
      // factories.
      initialize(greenlightSDKModuleParam, apiModuleParam, authenticationModuleParam, featureToggleModuleParam, loggingModuleParam);
      initialize2(networkModuleParam, apiModuleParam, authenticationModuleParam, initializationModuleParam);
      initialize3(greenlightSDKModuleParam, apiModuleParam, learnModuleParam);

    }

    public final void initialize(final GreenlightSDKModule greenlightSDKModuleParam,
        final ApiModule apiModuleParam, final AuthenticationModule authenticationModuleParam,
        final FeatureToggleModule featureToggleModuleParam,
        final LoggingModule loggingModuleParam) {
      // DoubleCheck calls the module on the first get() only and returns that same instance
      // afterwards.
      this.authenticationConfigurationProvider = DoubleCheck.provider((Provider) GreenlightSDKModule_ProvideAuthenticationConfigurationFactory.create(greenlightSDKModuleParam));
      this.partnerLoggingConfigProvider = DoubleCheck.provider((Provider) LoggingModule_ProvidePartnerLoggingConfigFactory.create(loggingModuleParam));
      // This provider is left unscoped, so every get() creates a new partner token provider from
      // the two memoized inputs.
      this.partnerTokenProvider = PartnerTokenProvider_Factory.create(authenticationConfigurationProvider, partnerLoggingConfigProvider);
      // The token vault and the logger are delegates so that the authenticator can be built before them.
      this.accessTokenVaultProvider = new DelegateFactory();
      this.environmentProvider = DoubleCheck.provider((Provider) GreenlightSDKModule_ProvideEnvironmentFactory.create(greenlightSDKModuleParam));
      this.greenlightApiUrlMapperProvider = GreenlightApiUrlMapper_Factory.create(environmentProvider);
      this.accessTokenApiProvider = DoubleCheck.provider((Provider) ApiModule_ProvideAccessTokenApiFactory.create(apiModuleParam, greenlightApiUrlMapperProvider));
      this.loggerDelegateProvider = new DelegateFactory();
      // The refresher is wired to loggerDelegateProvider while it is still empty. This works
      // because providers are only resolved with get() after the constructor has set the delegate.
      this.tokenRefresherProvider = DoubleCheck.provider((Provider) AuthenticationModule_ProvideTokenRefresherFactory.create(authenticationModuleParam, accessTokenApiProvider, loggerDelegateProvider));
      this.greenlightAuthenticatorProvider = DoubleCheck.provider((Provider) AuthenticationModule_ProvideGreenlightAuthenticatorFactory.create(authenticationModuleParam, partnerTokenProvider, EmptyCredentialsStorage_Factory.create(), accessTokenVaultProvider, tokenRefresherProvider, loggerDelegateProvider));
      // The feature flags provider is memoized inline and not kept in a field. Only the partner
      // data source built from it is stored.
      this.partnerFeaturesDataSourcesProvider = DoubleCheck.provider((Provider) FeatureToggleModule_ProvidePartnerFeaturesDataSourcesFactory.create(featureToggleModuleParam, DoubleCheck.provider((Provider) GreenlightSDKModule_ProvideFeatureFlagsFactory.create(greenlightSDKModuleParam))));
      this.localSDKFeaturesDataSourcesProvider = DoubleCheck.provider((Provider) FeatureToggleModule_ProvideLocalSDKFeaturesDataSourcesFactory.create(featureToggleModuleParam));
      // builder(2, 0) declares two single-element providers and no collection providers. The
      // resulting set holds the partner and local data sources that the FeatureToggleProvider is
      // built from.
      this.featureToggleProvider = DoubleCheck.provider((Provider) FeatureToggleModule_ProvideFeatureToggleProviderFactory.create(featureToggleModuleParam, SetFactory.<BaseFeatureToggleProvider.FeatureToggleDataSource>builder(2, 0).addProvider(partnerFeaturesDataSourcesProvider).addProvider(localSDKFeaturesDataSourcesProvider).build()));
      // The access token interceptor, which depends on the authenticator and the feature toggles,
      // is memoized inline. The configurator receives both that interceptor and the authenticator.
      this.authenticationConfiguratorProvider = DoubleCheck.provider((Provider) AuthenticationConfigurator_Factory.create(DoubleCheck.provider((Provider) AuthenticationModule_ProvideGreenlightAccessTokenInterceptorFactory.create(authenticationModuleParam, greenlightAuthenticatorProvider, featureToggleProvider)), greenlightAuthenticatorProvider));
      // The context provider is unscoped, so each get() calls the module again.
      this.applicationContextProvider = GreenlightSDKModule_ProvideApplicationContextFactory.create(greenlightSDKModuleParam);
      this.sDKPackageInfoProvider = DoubleCheck.provider((Provider) SDKPackageInfo_Factory.create(applicationContextProvider));
      // A raw local is enough here, because only the interceptors configurator uses the user agent
      // interceptor.
      Provider userAgentInterceptorProvider = DoubleCheck.provider((Provider) UserAgentInterceptor_Factory.create(sDKPackageInfoProvider));
      this.interceptorsConfiguratorProvider = DoubleCheck.provider((Provider) InterceptorsConfigurator_Factory.create(environmentProvider, userAgentInterceptorProvider, sDKPackageInfoProvider, applicationContextProvider));
      this.certificatePinnerConfiguratorProvider = DoubleCheck.provider((Provider) CertificatePinnerConfigurator_Factory.create());
      // builder(3, 0) gathers the authentication, interceptor and certificate-pinner
      // configurators, which initialize2 feeds into the OkHttpClient factory.
      this.okHttpClientConfiguratorsProvider = SetFactory.<OkHttpClientConfigurator>builder(3, 0).addProvider(authenticationConfiguratorProvider).addProvider(interceptorsConfiguratorProvider).addProvider(certificatePinnerConfiguratorProvider).build();
    }

    public final void initialize2(final NetworkModule networkModuleParam,
        final ApiModule apiModuleParam, final AuthenticationModule authenticationModuleParam,
        final InitializationModule initializationModuleParam) {
      // A single OkHttpClient is built from the configurator set and shared by every Retrofit
      // builder and by Networking below.
      this.okHttpClientProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, okHttpClientConfiguratorsProvider));
      this.gsonProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideGsonFactory.create(networkModuleParam));
      // This Retrofit builder is reused for the logs API here and the partner API in initialize3.
      this.retrofitProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideRetrofitWithGreenlightConfigFactory.create(networkModuleParam, okHttpClientProvider, gsonProvider, greenlightApiUrlMapperProvider));
      // The SDK logger depends on a logs API created from retrofitProvider, together with the
      // feature toggles and the partner logging config.
      this.sDKLoggerProvider = DoubleCheck.provider((Provider) BackendProxyLogger_Factory.create(DoubleCheck.provider((Provider) ApiModule_ProvideLogsApiFactory.create(apiModuleParam, retrofitProvider)), featureToggleProvider, partnerLoggingConfigProvider));
      GreenlightLoggerAdapter_Factory greenlightLoggerAdapterProvider = GreenlightLoggerAdapter_Factory.create(sDKLoggerProvider);
      // From here on, loggerDelegateProvider resolves to one memoized GreenlightLoggerAdapter over
      // the SDK logger. That covers the token refresher and the authenticator, which were wired to
      // it in initialize.
      DelegateFactory.setDelegate(loggerDelegateProvider, DoubleCheck.provider((Provider) greenlightLoggerAdapterProvider));
      Provider tokenVaultPreferencesProvider = DoubleCheck.provider((Provider) AuthenticationModule_ProvideTokenVaultPreferencesFactory.create(authenticationModuleParam, applicationContextProvider));
      // The vault factory itself takes loggerDelegateProvider, which is safe because that delegate
      // was set two lines earlier. After this, accessTokenVaultProvider resolves to one memoized
      // vault backed by the token preferences.
      DelegateFactory.setDelegate(accessTokenVaultProvider, DoubleCheck.provider((Provider) AuthenticationModule_ProvideAccessTokenVaultFactory.create(authenticationModuleParam, loggerDelegateProvider, tokenVaultPreferencesProvider)));
      LearnApiUrlBuilder_Factory learnApiUrlBuilderProvider = LearnApiUrlBuilder_Factory.create(greenlightApiUrlMapperProvider);
      // Networking shares the same OkHttpClient and also takes the application context and a Learn
      // URL builder derived from the environment mapper.
      this.networkingProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideNetworkingFactory.create(networkModuleParam, okHttpClientProvider, applicationContextProvider, learnApiUrlBuilderProvider));
      // The identity chain uses its own Retrofit builder with the legacy configuration. Only the
      // outer UserIdentityProvider is stored, and the user API, repository and loader exist only
      // inside it.
      this.identityProvider = DoubleCheck.provider((Provider) UserIdentityProvider_Factory.create(IdentityLoader_Factory.create(DoubleCheck.provider((Provider) UserRepositoryImpl_Factory.create(DoubleCheck.provider((Provider) ApiModule_ProvideUserApiFactory.create(apiModuleParam, DoubleCheck.provider((Provider) NetworkModule_ProvideRetrofitWithGreenlightLegacyConfigFactory.create(networkModuleParam, okHttpClientProvider, gsonProvider, greenlightApiUrlMapperProvider)))))), UserIdentityMapper_Factory.create(), sDKLoggerProvider)));
      // createFactoryProvider turns the view-model factory into a provider of
      // SetUpViewModel.Factory, which the PartnerActivity registry looks up by class.
      this.setUpViewModelFactoryProvider = SetUpViewModel_Factory_Impl.createFactoryProvider(SetUpViewModel_Factory.create(InitializationModule_ProvideInitializationUpdatesDispatcherFactory.create(initializationModuleParam)));
      // The family API uses a third Retrofit configuration built from the OkHttpClient and the
      // environment, not the URL mapper.
      this.familyRepositoryImplProvider = FamilyRepositoryImpl_Factory.create(DoubleCheck.provider((Provider) ApiModule_ProvideFamilyApiFactory.create(apiModuleParam, DoubleCheck.provider((Provider) NetworkModule_ProvideRetrofitWithSDKConfigFactory.create(networkModuleParam, okHttpClientProvider, environmentProvider)))));
    }

    public final void initialize3(final GreenlightSDKModule greenlightSDKModuleParam,
        final ApiModule apiModuleParam, final LearnModule learnModuleParam) {
      // Memoizing here lets the child dashboard and learn loading view models share one
      // FamilyRepository.
      this.familyRepositoryProvider = DoubleCheck.provider((Provider) familyRepositoryImplProvider);
      this.learnRepositoryProvider = DoubleCheck.provider((Provider) LearnRepositoryProxy_Factory.create(DoubleCheck.provider((Provider) LearnModule_ProvideLearnUserProfileRepositoryFactory.create(learnModuleParam))));
      // The partner API is built on the same memoized Retrofit builder as the logs API.
      this.partnerRepositoryProvider = DoubleCheck.provider((Provider) PartnerRepositoryImpl_Factory.create(DoubleCheck.provider((Provider) ApiModule_ProvidePartnerApiFactory.create(apiModuleParam, retrofitProvider))));
      this.errorListenersProvider = DoubleCheck.provider((Provider) GreenlightSDKModule_ProvideErrorListenerFactory.create(greenlightSDKModuleParam));
      this.eventListenersProvider = DoubleCheck.provider((Provider) GreenlightSDKModule_ProvideEventListenerFactory.create(greenlightSDKModuleParam));
      // The child dashboard factory receives six providers, among them the shared repositories,
      // the SDK logger and both listener references.
      this.childDashboardViewModelFactoryProvider = ChildDashboardViewModel_Factory_Impl.createFactoryProvider(ChildDashboardViewModel_Factory.create(familyRepositoryProvider, learnRepositoryProvider, partnerRepositoryProvider, sDKLoggerProvider, errorListenersProvider, eventListenersProvider));
      this.learnLoadingViewModelFactoryProvider = LearnLoadingViewModel_Factory_Impl.createFactoryProvider(LearnLoadingViewModel_Factory.create(learnRepositoryProvider, familyRepositoryProvider));
    }

    @Override
    public final void inject(GreenlightAdapterActivity activity) {
      // The same memoized WeakReference is injected on every call.
      GreenlightAdapterActivity_MembersInjector.injectEventListener(activity, eventListenersProvider.get());
    }

    @Override
    public final void inject(PartnerActivity activity) {
      // Each call builds a new registry with an empty first map and a three-entry map from factory
      // class to factory provider. The factory providers inside it are shared across calls.
      PartnerActivity_MembersInjector.injectViewModelRegistry(activity, new MultibindingDaggerViewModelRegistry(
          Collections.emptyMap(),
          (Map) MapBuilder.newMapBuilder(3).put(SetUpViewModel.Factory.class, setUpViewModelFactoryProvider).put(ChildDashboardViewModel.Factory.class, childDashboardViewModelFactoryProvider).put(LearnLoadingViewModel.Factory.class, learnLoadingViewModelFactoryProvider).build()));
      PartnerActivity_MembersInjector.injectEventListener(activity, eventListenersProvider.get());
    }

    @Override
    public final SDKInitializer createSDKInitializer() {
      // Each call creates new task objects, but the networking, feature toggle, identity and
      // logger instances they receive are the component's singletons. The URL mapper is built
      // directly from the current environment, not through greenlightApiUrlMapperProvider.
      return new SDKInitializer((Set) SetBuilder.newSetBuilder(5).add(new MoveMoneySDKStartUpTask(new GreenlightApiUrlMapper(environmentProvider.get()), networkingProvider.get())).add(new AndroidThreeTenStartUpTask()).add(new LearnSDKStartUpTask(networkingProvider.get(), featureToggleProvider.get(), identityProvider.get())).add(new IdentityProviderStartUpTask(identityProvider.get())).add(new GLLogStartUpTask((Logger) loggerDelegateProvider.get())).build());
    }

    @Override
    public final SDKPrerequisites createSDKPrerequisites() {
      // The prerequisite receives the vault. The constructor has already set the vault delegate,
      // so this get() resolves.
      return new SDKPrerequisites(Collections.singleton(new DeleteStoredTokenPrerequisite((AccessTokenVault) accessTokenVaultProvider.get())));
    }
  }
}
