/*
 * Holds the app's one component. generatedComponent builds it on the first call, with
 * double-checked locking on this, and onCreate forces it into being before Application.onCreate
 * runs. componentManager returns this object, so callers reach the component through it.
 */
package com.banking;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Holds IFSApplication's singleton component; activities reach it through
 * IFSActivityController.generatedComponent().
 */
public abstract class Hilt_IFSApplication extends Application implements GeneratedComponentManagerHolder {

    private volatile DaggerIFSApplication_HiltComponents_SingletonC component;

    @Override
    public final Hilt_IFSApplication componentManager() {
        return this;
    }

    @Override
    public final DaggerIFSApplication_HiltComponents_SingletonC generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = new DaggerIFSApplication_HiltComponents_SingletonC(this);
                }
            }
        }
        return component;
    }

    @Override
    public void onCreate() {
        generatedComponent();
        super.onCreate();
    }
}
