/*
 * Supplies EmptyCredentialsStorage, which takes no arguments. create always returns the one shared
 * factory in InstanceHolder, which the JVM initializes on first use, while get still builds a new
 * storage on each call.
 */
package me.greenlight.partner.data.authentication;

import dagger.internal.Factory;

public final class EmptyCredentialsStorage_Factory implements Factory<EmptyCredentialsStorage> {
  @Override
  public EmptyCredentialsStorage get() {
    return newInstance();
  }

  public static EmptyCredentialsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyCredentialsStorage newInstance() {
    return new EmptyCredentialsStorage();
  }

  public static final class InstanceHolder {
    private static final EmptyCredentialsStorage_Factory INSTANCE = new EmptyCredentialsStorage_Factory();

    private InstanceHolder() {
    }
  }
}
