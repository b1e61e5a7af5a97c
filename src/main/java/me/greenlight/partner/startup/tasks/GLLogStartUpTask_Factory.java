/*
 * Builds GLLogStartUpTask as a Dagger factory, handing each task the Logger resolved from the
 * injected provider.
 */
package me.greenlight.partner.startup.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.foundation.log.Logger;

public final class GLLogStartUpTask_Factory implements Factory<GLLogStartUpTask> {
  private final Provider<Logger> loggerProvider;

  public GLLogStartUpTask_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GLLogStartUpTask get() {
    // The Logger is resolved per get(), so scoping of the Logger binding decides whether tasks
    // share one.
    return newInstance(loggerProvider.get());
  }

  public static GLLogStartUpTask_Factory create(Provider<Logger> loggerProvider) {
    return new GLLogStartUpTask_Factory(loggerProvider);
  }

  public static GLLogStartUpTask newInstance(Logger logger) {
    return new GLLogStartUpTask(logger);
  }
}
