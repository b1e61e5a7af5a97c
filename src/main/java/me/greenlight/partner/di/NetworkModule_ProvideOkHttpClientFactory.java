/*
 * Gives Dagger an OkHttpClient built by the network module from a set of OkHttpClientConfigurator
 * objects. get() reads the set from its provider and passes it, with the module, to the static
 * method, which rejects null. The factory itself stores no client.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import me.greenlight.partner.data.networking.config.OkHttpClientConfigurator;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The whole configurator set comes from one provider. Any ordering or filtering of the
   * configurators happens in the module, not here.
   */
  private final Provider<Set<OkHttpClientConfigurator>> configuratorsProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<Set<OkHttpClientConfigurator>> configuratorsProvider) {
    this.module = module;
    this.configuratorsProvider = configuratorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The set is resolved on every get(), so a later call uses whatever set the provider then
    // returns.
    return provideOkHttpClient(module, configuratorsProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<Set<OkHttpClientConfigurator>> configuratorsProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, configuratorsProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      Set<OkHttpClientConfigurator> configurators) {
    // The set goes to the module unchanged. A null client from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(configurators));
  }
}
