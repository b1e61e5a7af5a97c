/*
 * Supplies PulsateLocationPermissionManagerPrivate, whose constructor takes no dependencies, so
 * the factory holds no state and create returns one shared factory.
 */
package com.obvora.internal.features.location.permission;

import dagger.internal.Factory;

public final class PulsateLocationPermissionManagerPrivate_Factory implements Factory<PulsateLocationPermissionManagerPrivate> {
  @Override
  public PulsateLocationPermissionManagerPrivate get() {
    return newInstance();
  }

  public static PulsateLocationPermissionManagerPrivate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PulsateLocationPermissionManagerPrivate newInstance() {
    return new PulsateLocationPermissionManagerPrivate();
  }

  /**
   * The holder delays building the shared factory until create first reads INSTANCE. Java class
   * initialisation makes that single construction thread-safe without locking.
   */
  public static final class InstanceHolder {
    private static final PulsateLocationPermissionManagerPrivate_Factory INSTANCE = new PulsateLocationPermissionManagerPrivate_Factory();

    private InstanceHolder() {}
  }
}
