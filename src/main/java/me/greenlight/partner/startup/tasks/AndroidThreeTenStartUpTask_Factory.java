/*
 * Builds AndroidThreeTenStartUpTask as a Dagger factory with no dependencies, sharing a single
 * factory object across callers.
 */
package me.greenlight.partner.startup.tasks;

import dagger.internal.Factory;

public final class AndroidThreeTenStartUpTask_Factory implements Factory<AndroidThreeTenStartUpTask> {
  @Override
  public AndroidThreeTenStartUpTask get() {
    return newInstance();
  }

  public static AndroidThreeTenStartUpTask_Factory create() {
    // Hands out the shared holder instance, yet get() on it creates a new task each time.
    return SingletonHolder.INSTANCE;
  }

  public static AndroidThreeTenStartUpTask newInstance() {
    return new AndroidThreeTenStartUpTask();
  }

  public static final class SingletonHolder {
    public static final AndroidThreeTenStartUpTask_Factory INSTANCE = new AndroidThreeTenStartUpTask_Factory();
  }
}
