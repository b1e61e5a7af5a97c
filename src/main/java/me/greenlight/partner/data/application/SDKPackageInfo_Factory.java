/*
 * Supplies SDKPackageInfo built around an Android Context that is taken from the provider on each
 * get. newInstance lets callers that already hold a Context skip the provider.
 */
package me.greenlight.partner.data.application;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SDKPackageInfo_Factory implements Factory<SDKPackageInfo> {
  private final Provider<Context> contextProvider;

  public SDKPackageInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SDKPackageInfo get() {
    return newInstance(contextProvider.get());
  }

  public static SDKPackageInfo_Factory create(Provider<Context> contextProvider) {
    return new SDKPackageInfo_Factory(contextProvider);
  }

  public static SDKPackageInfo newInstance(Context context) {
    return new SDKPackageInfo(context);
  }
}
