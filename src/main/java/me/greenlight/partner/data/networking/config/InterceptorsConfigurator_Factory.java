/*
 * Builds InterceptorsConfigurator objects from four dependencies: the SDK environment, a
 * user-agent interceptor, SDK package information and an Android Context. create only stores the
 * providers. get resolves all of them at call time and passes the values to newInstance, which
 * forwards them unchanged and in the same order to the constructor. No instance is cached, so each
 * get yields a new configurator.
 */
package me.greenlight.partner.data.networking.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.GreenlightSDKEnvironment;
import me.greenlight.partner.data.application.SDKPackageInfo;
import me.greenlight.partner.data.networking.interceptors.UserAgentInterceptor;

public final class InterceptorsConfigurator_Factory implements Factory<InterceptorsConfigurator> {
  private final Provider<GreenlightSDKEnvironment> environmentProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<SDKPackageInfo> sdkPackageInfoProvider;

  private final Provider<Context> contextProvider;

  public InterceptorsConfigurator_Factory(Provider<GreenlightSDKEnvironment> environmentProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<SDKPackageInfo> sdkPackageInfoProvider, Provider<Context> contextProvider) {
    this.environmentProvider = environmentProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.sdkPackageInfoProvider = sdkPackageInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InterceptorsConfigurator get() {
    // Arguments are evaluated left to right, so the environment provider is queried first and the
    // context provider last; a provider that throws stops construction before any later provider
    // runs.
    return newInstance(environmentProvider.get(), userAgentInterceptorProvider.get(), sdkPackageInfoProvider.get(), contextProvider.get());
  }

  public static InterceptorsConfigurator_Factory create(
      Provider<GreenlightSDKEnvironment> environmentProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<SDKPackageInfo> sdkPackageInfoProvider, Provider<Context> contextProvider) {
    return new InterceptorsConfigurator_Factory(environmentProvider, userAgentInterceptorProvider, sdkPackageInfoProvider, contextProvider);
  }

  /**
   * Can be called directly, bypassing the providers, when all four values are already at hand.
   */
  public static InterceptorsConfigurator newInstance(GreenlightSDKEnvironment environment,
      UserAgentInterceptor userAgentInterceptor, SDKPackageInfo sdkPackageInfo, Context context) {
    return new InterceptorsConfigurator(environment, userAgentInterceptor, sdkPackageInfo, context);
  }
}
