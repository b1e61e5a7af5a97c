/*
 * Builds and wires the object graph for the learning feature. A Builder collects the modules, and
 * LearnComponentImpl turns them into a chain of providers that its inject methods use to fill
 * fragments, ViewModels and holders. Networking, the Apollo client, the application context, both
 * SharedPreferences, analytics and schedulers are cached once per component. Repositories and
 * ViewModels are built fresh on each request. Most fragments receive one shared ViewModelFactory
 * backed by a map of nine ViewModel providers; the intro, outro and first-time-experience screens
 * instead get ViewModels constructed directly, and the video screen gets an assisted factory.
 */
package me.greenlight.learn.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import me.greenlight.learn.data.UserProfileManager;
import me.greenlight.learn.data.UserProfileManager_MembersInjector;
import me.greenlight.learn.data.repository.CertificateRepositoryImpl;
import me.greenlight.learn.data.repository.CoinRedemptionRepositoryImpl;
import me.greenlight.learn.data.repository.CoinRedemptionRepositoryImpl_Factory;
import me.greenlight.learn.data.repository.LearnUserProfileRepositoryImpl;
import me.greenlight.learn.data.repository.LessonRepositoryImpl;
import me.greenlight.learn.data.repository.LessonRepositoryImpl_Factory;
import me.greenlight.learn.data.repository.SegmentRepositoryImpl;
import me.greenlight.learn.data.repository.SegmentRepositoryImpl_Factory;
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceParentFragment;
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceParentFragment_MembersInjector;
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceViewModel;
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceViewModel_Factory;
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceViewModel_MembersInjector;
import me.greenlight.learn.ui.home.LearnHomeFragment;
import me.greenlight.learn.ui.home.LearnHomeFragment_MembersInjector;
import me.greenlight.learn.ui.home.LearnHomeViewModel;
import me.greenlight.learn.ui.home.LearnHomeViewModel_Factory;
import me.greenlight.learn.ui.parentvisibility.ParentVisibilityHostFragment;
import me.greenlight.learn.ui.parentvisibility.ParentVisibilityHostFragment_MembersInjector;
import me.greenlight.learn.ui.parentvisibility.ParentVisibilityViewModel;
import me.greenlight.learn.ui.parentvisibility.ParentVisibilityViewModel_Factory;
import me.greenlight.learn.ui.parentvisibility.details.BaseParentVisibilityDetailsFragment;
import me.greenlight.learn.ui.parentvisibility.details.BaseParentVisibilityDetailsFragment_MembersInjector;
import me.greenlight.learn.ui.parentvisibility.details.ParentVisibilityDetailsViewModel;
import me.greenlight.learn.ui.parentvisibility.details.ParentVisibilityDetailsViewModel_Factory;
import me.greenlight.learn.ui.parentvisibility.home.ParentVisibilityHomeFragment;
import me.greenlight.learn.ui.parentvisibility.home.ParentVisibilityHomeFragment_MembersInjector;
import me.greenlight.learn.ui.parentvisibility.home.ParentVisibilityHomeViewModel;
import me.greenlight.learn.ui.parentvisibility.home.ParentVisibilityHomeViewModel_Factory;
import me.greenlight.learn.ui.reward.congratsflyup.CongratsFlyUpViewModel;
import me.greenlight.learn.ui.reward.congratsflyup.CongratsFlyUpViewModel_Factory;
import me.greenlight.learn.ui.segment.binary.BinarySegmentFragment;
import me.greenlight.learn.ui.segment.binary.BinarySegmentFragment_MembersInjector;
import me.greenlight.learn.ui.segment.binary.BinarySegmentViewModel;
import me.greenlight.learn.ui.segment.binary.BinarySegmentViewModel_Factory;
import me.greenlight.learn.ui.segment.intro.IntroSegmentFragment;
import me.greenlight.learn.ui.segment.intro.IntroSegmentFragment_MembersInjector;
import me.greenlight.learn.ui.segment.intro.IntroSegmentViewModel;
import me.greenlight.learn.ui.segment.multiplechoice.MultipleChoiceSegmentFragment;
import me.greenlight.learn.ui.segment.multiplechoice.MultipleChoiceSegmentFragment_MembersInjector;
import me.greenlight.learn.ui.segment.multiplechoice.MultipleChoiceSegmentViewModel;
import me.greenlight.learn.ui.segment.multiplechoice.MultipleChoiceSegmentViewModel_Factory;
import me.greenlight.learn.ui.segment.outro.OutroSegmentFragment;
import me.greenlight.learn.ui.segment.outro.OutroSegmentFragment_MembersInjector;
import me.greenlight.learn.ui.segment.outro.OutroSegmentViewModel;
import me.greenlight.learn.ui.segment.outro.RedeemFlyUp;
import me.greenlight.learn.ui.segment.scenario.ScenarioSegmentFragment;
import me.greenlight.learn.ui.segment.scenario.ScenarioSegmentFragment_MembersInjector;
import me.greenlight.learn.ui.segment.scenario.ScenarioSegmentViewModel;
import me.greenlight.learn.ui.segment.scenario.ScenarioSegmentViewModel_Factory;
import me.greenlight.learn.ui.segment.video.VideoSegmentFragment;
import me.greenlight.learn.ui.segment.video.VideoSegmentFragment_MembersInjector;
import me.greenlight.learn.ui.segment.video.VideoSegmentViewModel;
import me.greenlight.learn.ui.segment.video.VideoSegmentViewModel_Factory_Factory;
import me.greenlight.learn.ui.segment.video.VideoSegmentViewModel_VideoSegmentVideModelAssistedFactory_Impl;
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperFragment;
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperFragment_MembersInjector;
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperViewModel;
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperViewModel_Factory;
import me.greenlight.learn.util.LearnSharePreferences;
import me.greenlight.learn.util.LearnSharePreferences_Factory;
import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;
import me.greenlight.platform.foundation.Networking;

/**
 * Only a static entry point; the private constructor keeps it from being instantiated.
 */
public final class DaggerLearnComponent {
  private DaggerLearnComponent() {
  }

  /**
   * Callers chain module setters on the returned Builder and finish with build(), for example
   * builder().learnModule(m).build(), which is the smallest valid chain.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null with a NullPointerException and returns this so calls can be chained.
   * Calling the same setter twice keeps only the later module.
   */
  public static final class Builder {
    private LearnModule learnModule;

    private LearnNetworkModule learnNetworkModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private Builder() {
    }

    public Builder learnModule(LearnModule learnModule) {
      this.learnModule = Preconditions.checkNotNull(learnModule);
      return this;
    }

    public Builder learnNetworkModule(LearnNetworkModule learnNetworkModule) {
      this.learnNetworkModule = Preconditions.checkNotNull(learnNetworkModule);
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      // Null is still rejected even though the argument is then dropped. DispatcherModule's
      // providers are reached through its static INSTANCE, so no instance from the builder is
      // needed.
      Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    /**
     * learnModule is mandatory: checkBuilderRequirement throws an IllegalStateException naming
     * LearnModule when it was never set. The network and shared-preferences modules fall back to
     * new default instances.
     */
    public LearnComponent build() {
      Preconditions.checkBuilderRequirement(learnModule, LearnModule.class);
      // The default is stored on the builder, so a second build() on the same builder reuses these
      // module objects instead of creating new ones.
      if (learnNetworkModule == null) {
        this.learnNetworkModule = new LearnNetworkModule();
      }
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      // Each build() returns a new component with its own cached providers, so objects held by
      // DoubleCheck are shared within one component only, never across components.
      return new LearnComponentImpl(learnModule, learnNetworkModule, sharedPreferencesModule);
    }
  }

  /**
   * The Provider fields are assigned once, in initialize. Those wrapped in DoubleCheck create
   * their object lazily on the first get() and return that same object afterwards. Plain factory
   * providers create a new object on every get().
   */
  public static final class LearnComponentImpl implements LearnComponent {
    public final LearnComponentImpl self = this;

    /**
     * The seven providers from here through schedulersProvider are all wrapped in DoubleCheck in
     * initialize, so each yields one instance for the component's lifetime.
     */
    public Provider<Networking> networkingProvider;

    public Provider<ApolloClient> apolloClientProvider;

    public Provider<Context> contextProvider;

    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<SharedPreferences> encryptedSharedPreferencesProvider;

    public Provider<Analytics> analyticsProvider;

    public Provider<SchedulersProvider> schedulersProvider;

    /**
     * The providers from here through congratsFlyUpViewModelProvider are not cached. Each get()
     * builds a new object wired to the cached services above.
     */
    public Provider<LearnSharePreferences> learnSharePreferencesProvider;

    public Provider<LessonRepositoryImpl> lessonRepositoryProvider;

    public Provider<LearnHomeViewModel> learnHomeViewModelProvider;

    public Provider<SegmentRepositoryImpl> segmentRepositoryProvider;

    public Provider<SegmentWrapperViewModel> segmentWrapperViewModelProvider;

    public Provider<BinarySegmentViewModel> binarySegmentViewModelProvider;

    public Provider<MultipleChoiceSegmentViewModel> multipleChoiceSegmentViewModelProvider;

    public Provider<ScenarioSegmentViewModel> scenarioSegmentViewModelProvider;

    public Provider<ParentVisibilityViewModel> parentVisibilityViewModelProvider;

    public Provider<ParentVisibilityHomeViewModel> parentVisibilityHomeViewModelProvider;

    public Provider<ParentVisibilityDetailsViewModel> parentVisibilityDetailsViewModelProvider;

    public Provider<CoinRedemptionRepositoryImpl> coinRedemptionRepositoryProvider;

    public Provider<CongratsFlyUpViewModel> congratsFlyUpViewModelProvider;

    /**
     * Keyed by ViewModel class and filled with nine entries in initialize. This map is the only
     * input given to ViewModelFactory.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

    /**
     * Cached, so every fragment injected with a ViewModelFactory receives the same instance.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Kept as a field because the assisted factory provider below is built from it.
     */
    public VideoSegmentViewModel_Factory_Factory videoSegmentViewModelFactoryFactory;

    /**
     * VideoSegmentViewModel has no entry in the map, so the video fragment gets its ViewModel
     * through this factory instead of through ViewModelFactory.
     */
    public Provider<VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory> videoSegmentViewModelAssistedFactoryProvider;

    /**
     * All wiring happens in initialize, so the component can be used as soon as the constructor
     * returns.
     */
    public LearnComponentImpl(LearnModule learnModuleParam,
        LearnNetworkModule learnNetworkModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam) {

      initialize(learnModuleParam, learnNetworkModuleParam, sharedPreferencesModuleParam);

    }

    /**
     * Each create() call captures the provider objects passed to it at that moment. A provider
     * must therefore be assigned before any line that passes it on. If, for example, the
     * apolloClientProvider line were moved below lessonRepositoryProvider, the repository factory
     * would capture null.
     */
    public final void initialize(final LearnModule learnModuleParam,
        final LearnNetworkModule learnNetworkModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam) {
      // Networking comes first because the Apollo client on the next line is built from it.
      this.networkingProvider = DoubleCheck.provider(LearnModule_NetworkFactory.create(learnModuleParam));
      this.apolloClientProvider = DoubleCheck.provider(LearnNetworkModule_ProvideApolloClientFactory.create(learnNetworkModuleParam, networkingProvider));
      // The context must be set before both SharedPreferences providers, which take it as input.
      this.contextProvider = DoubleCheck.provider(LearnModule_ProvideApplicationContextFactory.create(learnModuleParam));
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideSharedPreferencesFactory.create(sharedPreferencesModuleParam, contextProvider));
      this.encryptedSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory.create(sharedPreferencesModuleParam, contextProvider));
      this.analyticsProvider = DoubleCheck.provider(LearnModule_AnalyticsInterfaceFactory.create(learnModuleParam));
      this.schedulersProvider = DoubleCheck.provider(LearnModule_SchedulersFactory.create(learnModuleParam));
      // Not cached: each get() wraps the same two cached SharedPreferences objects in a new
      // LearnSharePreferences. Any state kept in the wrapper itself is therefore per instance,
      // while the stored preferences are shared.
      this.learnSharePreferencesProvider = LearnSharePreferences_Factory.create(sharedPreferencesProvider, encryptedSharedPreferencesProvider);
      // DispatcherModule_ProvidesIoDispatcherFactory.create() returns one shared object each time,
      // so calling it again on later lines adds no new factories.
      this.lessonRepositoryProvider = LessonRepositoryImpl_Factory.create(apolloClientProvider, DispatcherModule_ProvidesIoDispatcherFactory.create(), learnSharePreferencesProvider);
      // The raw Provider cast hands Provider<LessonRepositoryImpl> to a factory that declares a
      // different provider type; Java generics are invariant, so the typed value would not
      // compile. The cast is unchecked, so the implementation must still be assignable to what the
      // factory expects.
      this.learnHomeViewModelProvider = LearnHomeViewModel_Factory.create(schedulersProvider, (Provider) lessonRepositoryProvider, analyticsProvider);
      this.segmentRepositoryProvider = SegmentRepositoryImpl_Factory.create(apolloClientProvider, DispatcherModule_ProvidesIoDispatcherFactory.create());
      this.segmentWrapperViewModelProvider = SegmentWrapperViewModel_Factory.create((Provider) segmentRepositoryProvider, schedulersProvider);
      // The binary, multiple-choice and scenario segment ViewModels depend only on the cached
      // schedulers.
      this.binarySegmentViewModelProvider = BinarySegmentViewModel_Factory.create(schedulersProvider);
      this.multipleChoiceSegmentViewModelProvider = MultipleChoiceSegmentViewModel_Factory.create(schedulersProvider);
      this.scenarioSegmentViewModelProvider = ScenarioSegmentViewModel_Factory.create(schedulersProvider);
      this.parentVisibilityViewModelProvider = ParentVisibilityViewModel_Factory.create(schedulersProvider);
      // This shares the lesson repository provider with LearnHomeViewModel. Because that provider
      // is not cached, each ViewModel still gets its own LessonRepositoryImpl.
      this.parentVisibilityHomeViewModelProvider = ParentVisibilityHomeViewModel_Factory.create(schedulersProvider, (Provider) lessonRepositoryProvider, analyticsProvider);
      this.parentVisibilityDetailsViewModelProvider = ParentVisibilityDetailsViewModel_Factory.create(schedulersProvider, analyticsProvider);
      this.coinRedemptionRepositoryProvider = CoinRedemptionRepositoryImpl_Factory.create(apolloClientProvider, DispatcherModule_ProvidesIoDispatcherFactory.create());
      // A CongratsFlyUpViewModel built here through the map is distinct from the one
      // createCongratsFlyUpViewModel builds for OutroSegmentFragment, and each has its own
      // CoinRedemptionRepositoryImpl.
      this.congratsFlyUpViewModelProvider = CongratsFlyUpViewModel_Factory.create(schedulersProvider, (Provider) coinRedemptionRepositoryProvider, analyticsProvider);
      // builder(9) sizes the map for the nine puts that follow, and a new ViewModel needs its own
      // put here. The raw casts let each typed provider be stored as Provider<ViewModel>. For
      // example, the key BinarySegmentViewModel.class maps to binarySegmentViewModelProvider,
      // whose get() builds a new BinarySegmentViewModel with the cached schedulers.
      this.viewModelsMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(9).put(LearnHomeViewModel.class, (Provider) learnHomeViewModelProvider).put(SegmentWrapperViewModel.class, (Provider) segmentWrapperViewModelProvider).put(BinarySegmentViewModel.class, (Provider) binarySegmentViewModelProvider).put(MultipleChoiceSegmentViewModel.class, (Provider) multipleChoiceSegmentViewModelProvider).put(ScenarioSegmentViewModel.class, (Provider) scenarioSegmentViewModelProvider).put(ParentVisibilityViewModel.class, (Provider) parentVisibilityViewModelProvider).put(ParentVisibilityHomeViewModel.class, (Provider) parentVisibilityHomeViewModelProvider).put(ParentVisibilityDetailsViewModel.class, (Provider) parentVisibilityDetailsViewModelProvider).put(CongratsFlyUpViewModel.class, (Provider) congratsFlyUpViewModelProvider).build();
      // Must follow the map line, because it captures viewModelsMapProvider when it is created.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelsMapProvider));
      this.videoSegmentViewModelFactoryFactory = VideoSegmentViewModel_Factory_Factory.create(schedulersProvider, analyticsProvider);
      // Built from the factory assigned on the previous line, so the two lines must stay in this
      // order.
      this.videoSegmentViewModelAssistedFactoryProvider = VideoSegmentViewModel_VideoSegmentVideModelAssistedFactory_Impl.create(videoSegmentViewModelFactoryFactory);
    }

    /**
     * Each inject override forwards to the matching injectX method, which sets the target's fields
     * and returns it; the return value is dropped here.
     */
    @Override
    public void inject(LearnSDKHolder sdk) {
      injectLearnSDKHolder(sdk);
    }

    @Override
    public void inject(LearnHomeFragment learnHomeFragment) {
      injectLearnHomeFragment(learnHomeFragment);
    }

    @Override
    public void inject(SegmentWrapperFragment segmentWrapperFragment) {
      injectSegmentWrapperFragment(segmentWrapperFragment);
    }

    @Override
    public void inject(BinarySegmentFragment binaryFragment) {
      injectBinarySegmentFragment(binaryFragment);
    }

    @Override
    public void inject(MultipleChoiceSegmentFragment multipleChoiceFragment) {
      injectMultipleChoiceSegmentFragment(multipleChoiceFragment);
    }

    @Override
    public void inject(ScenarioSegmentFragment scenarioFragment) {
      injectScenarioSegmentFragment(scenarioFragment);
    }

    @Override
    public void inject(VideoSegmentFragment scenarioSegmentFragment) {
      injectVideoSegmentFragment(scenarioSegmentFragment);
    }

    @Override
    public void inject(IntroSegmentFragment introSegmentFragment) {
      injectIntroSegmentFragment(introSegmentFragment);
    }

    @Override
    public void inject(OutroSegmentFragment outroSegmentFragment) {
      injectOutroSegmentFragment(outroSegmentFragment);
    }

    @Override
    public void inject(me.greenlight.learn.ui.segment.outro.RedeemFlyUp redeemFlyUp) {
      // RedeemFlyUp has no members to inject.
    }

    @Override
    public void inject(UserProfileManager kidUserData) {
      injectUserProfileManager(kidUserData);
    }

    @Override
    public void inject(FirstTimeExperienceParentFragment firstTimeExperienceParentFragment) {
      injectFirstTimeExperienceParentFragment(firstTimeExperienceParentFragment);
    }

    @Override
    public void inject(ParentVisibilityHomeFragment parentVisibilityHomeFragment) {
      injectParentVisibilityHomeFragment(parentVisibilityHomeFragment);
    }

    @Override
    public void inject(ParentVisibilityHostFragment parentVisibilityHostFragment) {
      injectParentVisibilityHostFragment(parentVisibilityHostFragment);
    }

    @Override
    public void inject(
        BaseParentVisibilityDetailsFragment baseParentVisibilityDetailsFragment) {
      injectBaseParentVisibilityDetailsFragment(baseParentVisibilityDetailsFragment);
    }

    /**
     * The get() call here is the first point at which the cached ViewModelFactory may be created.
     * It is built on the first injection of any fragment that uses it, not when the component is
     * built.
     */
    public final BaseParentVisibilityDetailsFragment injectBaseParentVisibilityDetailsFragment(
        BaseParentVisibilityDetailsFragment instance) {
      BaseParentVisibilityDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Runs after the constructor in createFirstTimeExperienceViewModel, so analytics is set only
     * once construction has finished and is not available inside the constructor.
     */
    public final FirstTimeExperienceViewModel injectFirstTimeExperienceViewModel(
        FirstTimeExperienceViewModel instance) {
      FirstTimeExperienceViewModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      return instance;
    }

    /**
     * The ViewModel is built directly rather than taken from the map, so every injection creates a
     * new IntroSegmentViewModel with its own SegmentRepositoryImpl.
     */
    public final IntroSegmentFragment injectIntroSegmentFragment(IntroSegmentFragment instance) {
      IntroSegmentFragment_MembersInjector.injectViewModel(instance, createIntroSegmentViewModel());
      return instance;
    }

    public final LearnHomeFragment injectLearnHomeFragment(LearnHomeFragment instance) {
      LearnHomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    public final MultipleChoiceSegmentFragment injectMultipleChoiceSegmentFragment(
        MultipleChoiceSegmentFragment instance) {
      MultipleChoiceSegmentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    public final ParentVisibilityHomeFragment injectParentVisibilityHomeFragment(
        ParentVisibilityHomeFragment instance) {
      ParentVisibilityHomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    public final ParentVisibilityHostFragment injectParentVisibilityHostFragment(
        ParentVisibilityHostFragment instance) {
      ParentVisibilityHostFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    public final ScenarioSegmentFragment injectScenarioSegmentFragment(ScenarioSegmentFragment instance) {
      ScenarioSegmentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    public final SegmentWrapperFragment injectSegmentWrapperFragment(SegmentWrapperFragment instance) {
      SegmentWrapperFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    public final BinarySegmentFragment injectBinarySegmentFragment(BinarySegmentFragment instance) {
      BinarySegmentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The video fragment receives the assisted factory instead of the shared ViewModelFactory.
     */
    public final VideoSegmentFragment injectVideoSegmentFragment(VideoSegmentFragment instance) {
      VideoSegmentFragment_MembersInjector.injectAssistedFactory(instance, videoSegmentViewModelAssistedFactoryProvider.get());
      return instance;
    }

    /**
     * Three fields are set in this order. The profile repository and LearnSharePreferences are new
     * objects on each call, while analytics is the component-wide instance.
     */
    public final LearnSDKHolder injectLearnSDKHolder(LearnSDKHolder instance) {
      LearnSDKHolder_MembersInjector.injectLearnUserProfileRepository(instance, createLearnUserProfileRepository());
      LearnSDKHolder_MembersInjector.injectLearnSharePreferences(instance, createLearnSharePreferences());
      LearnSDKHolder_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      return instance;
    }

    /**
     * Both ViewModels are built fresh, each with its own repositories. The CongratsFlyUpViewModel
     * comes from createCongratsFlyUpViewModel, not from the map.
     */
    public final OutroSegmentFragment injectOutroSegmentFragment(OutroSegmentFragment instance) {
      OutroSegmentFragment_MembersInjector.injectViewModel(instance, createOutroSegmentViewModel());
      OutroSegmentFragment_MembersInjector.injectCongratsFlyUpViewModel(instance, createCongratsFlyUpViewModel());
      return instance;
    }

    /**
     * This LearnUserProfileRepositoryImpl is a separate instance from the one given to
     * LearnSDKHolder, because createLearnUserProfileRepository constructs a new one on every call.
     */
    public final UserProfileManager injectUserProfileManager(UserProfileManager instance) {
      UserProfileManager_MembersInjector.injectLearnUserProfileRepository(instance, createLearnUserProfileRepository());
      return instance;
    }

    public final FirstTimeExperienceParentFragment injectFirstTimeExperienceParentFragment(
        FirstTimeExperienceParentFragment instance) {
      FirstTimeExperienceParentFragment_MembersInjector.injectViewModel(instance, createFirstTimeExperienceViewModel());
      return instance;
    }

    /**
     * Each create method constructs a new object on every call. Only the Apollo client and other
     * scoped services come from cached providers. The IO dispatcher is fetched through the static
     * providesIoDispatcher, which throws if the module returns null.
     */
    public final CertificateRepositoryImpl createCertificateRepository() {
      return new CertificateRepositoryImpl(apolloClientProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    public final CoinRedemptionRepositoryImpl createCoinRedemptionRepository() {
      return new CoinRedemptionRepositoryImpl(apolloClientProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    public final CongratsFlyUpViewModel createCongratsFlyUpViewModel() {
      return new CongratsFlyUpViewModel(schedulersProvider.get(), createCoinRedemptionRepository(), analyticsProvider.get());
    }

    public final FirstTimeExperienceViewModel createFirstTimeExperienceViewModel() {
      // newInstance constructs the ViewModel and injectFirstTimeExperienceViewModel then sets
      // analytics, so both steps are needed. The arguments are evaluated left to right: a new
      // segment repository, then a new profile repository, then the cached schedulers.
      return injectFirstTimeExperienceViewModel(FirstTimeExperienceViewModel_Factory.newInstance(createSegmentRepository(), createLearnUserProfileRepository(), schedulersProvider.get()));
    }

    public final IntroSegmentViewModel createIntroSegmentViewModel() {
      return new IntroSegmentViewModel(analyticsProvider.get(), createSegmentRepository(), schedulersProvider.get());
    }

    /**
     * Same composition as learnSharePreferencesProvider, built directly for injection into
     * LearnSDKHolder.
     */
    public final LearnSharePreferences createLearnSharePreferences() {
      return new LearnSharePreferences(sharedPreferencesProvider.get(), encryptedSharedPreferencesProvider.get());
    }

    public final LearnUserProfileRepositoryImpl createLearnUserProfileRepository() {
      return new LearnUserProfileRepositoryImpl(apolloClientProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    public final OutroSegmentViewModel createOutroSegmentViewModel() {
      // Each call creates two new repositories, a SegmentRepositoryImpl and a
      // CertificateRepositoryImpl, both backed by the one cached Apollo client.
      return new OutroSegmentViewModel(analyticsProvider.get(), createSegmentRepository(), createCertificateRepository(), schedulersProvider.get());
    }

    public final SegmentRepositoryImpl createSegmentRepository() {
      return new SegmentRepositoryImpl(apolloClientProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }
  }
}
