/*
 * Builds UserAgentInterceptor objects from SDK package information taken from a provider; create
 * wraps the provider, and get resolves it and delegates to newInstance.
 */
package me.greenlight.partner.data.networking.interceptors;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.data.application.SDKPackageInfo;

public final class UserAgentInterceptor_Factory implements Factory<UserAgentInterceptor> {
  private final Provider<SDKPackageInfo> packageInfoProvider;

  public UserAgentInterceptor_Factory(Provider<SDKPackageInfo> packageInfoProvider) {
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // The package info is fetched on every call, and each call returns a new interceptor rather
    // than a cached one.
    return newInstance(packageInfoProvider.get());
  }

  public static UserAgentInterceptor_Factory create(
      Provider<SDKPackageInfo> packageInfoProvider) {
    return new UserAgentInterceptor_Factory(packageInfoProvider);
  }

  public static UserAgentInterceptor newInstance(SDKPackageInfo packageInfo) {
    return new UserAgentInterceptor(packageInfo);
  }
}
