/*
 * Builds ChildDashboardViewModel instances for assisted injection. Six dependencies come from
 * providers held by this factory, and the SavedStateHandle is supplied by the caller at creation
 * time. create wraps the providers, get resolves them and forwards them to newInstance, and
 * newInstance calls the constructor directly.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.lifecycle.SavedStateHandle;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import me.greenlight.partner.GreenlightSDKErrorListener;
import me.greenlight.partner.GreenlightSDKEventListener;
import me.greenlight.partner.data.repository.FamilyRepository;
import me.greenlight.partner.data.repository.LearnRepository;
import me.greenlight.partner.data.repository.PartnerRepository;
import me.greenlight.partner.logging.SDKLogger;

public final class ChildDashboardViewModel_Factory {
  /**
   * The six provider fields are read only inside get, each time a view model is built, and never
   * when the factory is constructed.
   */
  private final Provider<FamilyRepository> familyRepositoryProvider;

  private final Provider<LearnRepository> learnRepositoryProvider;

  private final Provider<PartnerRepository> partnerRepositoryProvider;

  private final Provider<SDKLogger> loggerProvider;

  /**
   * The error and event listeners arrive wrapped in WeakReference, and the view model receives the
   * references, not the listeners themselves.
   */
  private final Provider<WeakReference<GreenlightSDKErrorListener>> errorListenerProvider;

  private final Provider<WeakReference<GreenlightSDKEventListener>> eventListenerProvider;

  public ChildDashboardViewModel_Factory(Provider<FamilyRepository> familyRepositoryProvider,
      Provider<LearnRepository> learnRepositoryProvider,
      Provider<PartnerRepository> partnerRepositoryProvider, Provider<SDKLogger> loggerProvider,
      Provider<WeakReference<GreenlightSDKErrorListener>> errorListenerProvider,
      Provider<WeakReference<GreenlightSDKEventListener>> eventListenerProvider) {
    this.familyRepositoryProvider = familyRepositoryProvider;
    this.learnRepositoryProvider = learnRepositoryProvider;
    this.partnerRepositoryProvider = partnerRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.errorListenerProvider = errorListenerProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  /**
   * Static entry point that does the same as the constructor, with arguments in the same order.
   */
  public static ChildDashboardViewModel_Factory create(
      Provider<FamilyRepository> familyRepositoryProvider,
      Provider<LearnRepository> learnRepositoryProvider,
      Provider<PartnerRepository> partnerRepositoryProvider, Provider<SDKLogger> loggerProvider,
      Provider<WeakReference<GreenlightSDKErrorListener>> errorListenerProvider,
      Provider<WeakReference<GreenlightSDKEventListener>> eventListenerProvider) {
    return new ChildDashboardViewModel_Factory(familyRepositoryProvider, learnRepositoryProvider, partnerRepositoryProvider, loggerProvider, errorListenerProvider, eventListenerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without any
   * providers. The argument order must match the constructor's parameter order.
   */
  public static ChildDashboardViewModel newInstance(FamilyRepository familyRepository,
      LearnRepository learnRepository, PartnerRepository partnerRepository, SDKLogger logger,
      WeakReference<GreenlightSDKErrorListener> errorListener,
      WeakReference<GreenlightSDKEventListener> eventListener, SavedStateHandle savedStateHandle) {
    return new ChildDashboardViewModel(familyRepository, learnRepository, partnerRepository, logger, errorListener, eventListener, savedStateHandle);
  }

  /**
   * Calls get on every provider anew for each view model. Whether instances are shared depends on
   * the providers, not on this class.
   */
  public ChildDashboardViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(familyRepositoryProvider.get(), learnRepositoryProvider.get(), partnerRepositoryProvider.get(), loggerProvider.get(), errorListenerProvider.get(), eventListenerProvider.get(), savedStateHandle);
  }
}
