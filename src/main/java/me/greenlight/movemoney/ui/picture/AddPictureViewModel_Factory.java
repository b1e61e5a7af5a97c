/*
 * Builds AddPictureViewModel by pairing a SavedStateHandle given per call with a RulesApi,
 * ImageUploader and IO CoroutineDispatcher taken from injected providers. The constructor only
 * stores the three providers, and nothing is fetched from them until get runs.
 */
package me.greenlight.movemoney.ui.picture;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import me.greenlight.platform.core.data.rules.RulesApi;

public final class AddPictureViewModel_Factory {
  private final Provider<RulesApi> rulesApiProvider;

  private final Provider<ImageUploader> imageUploaderProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AddPictureViewModel_Factory(Provider<RulesApi> rulesApiProvider,
      Provider<ImageUploader> imageUploaderProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.rulesApiProvider = rulesApiProvider;
    this.imageUploaderProvider = imageUploaderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public AddPictureViewModel get(SavedStateHandle handle) {
    // The providers are queried on every call, so whether the three dependencies are shared or
    // fresh for each view model depends on how each Provider is bound, not on this class.
    return newInstance(handle, rulesApiProvider.get(), imageUploaderProvider.get(), ioDispatcherProvider.get());
  }

  public static AddPictureViewModel_Factory create(Provider<RulesApi> rulesApiProvider,
      Provider<ImageUploader> imageUploaderProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AddPictureViewModel_Factory(rulesApiProvider, imageUploaderProvider, ioDispatcherProvider);
  }

  /**
   * Static path for callers that already hold all four values; arguments pass straight to the
   * constructor in this order.
   */
  public static AddPictureViewModel newInstance(SavedStateHandle handle, RulesApi rulesApi,
      ImageUploader imageUploader, CoroutineDispatcher ioDispatcher) {
    return new AddPictureViewModel(handle, rulesApi, imageUploader, ioDispatcher);
  }
}
