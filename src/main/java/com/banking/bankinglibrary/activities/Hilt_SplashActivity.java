/*
 * The constructor registers a context listener whose callback runs inject, which reaches the
 * activity component through the generated component holder and asks its entry point to fill
 * SplashActivity's members.
 */
package com.banking.bankinglibrary.activities;

import android.content.Context;

import com.banking.bankinglibrary.controller.IFSActivityController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects SplashActivity's members once a context becomes available.
 */
public abstract class Hilt_SplashActivity extends IFSActivityController {

    public boolean injected = false;

    public Hilt_SplashActivity() {
        super();

        // Registered here, before any context exists, so injection happens as soon as the
        // activity's context becomes available.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag makes repeated inject calls do nothing, so members are filled only once.
        if (!injected) {
            injected = true;
            SplashActivity_GeneratedInjector entryPoint =
                    (SplashActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.injectSplashActivity(
                    UnsafeCasts.<SplashActivity>unsafeCast(this)
            );
        }
    }
}
