/*
 * Defers member injection until the controller has a context: the constructor registers a
 * listener, that listener calls inject(), and inject() fetches the generated entry point from the
 * component holder and passes this object, cast to HomePageController, to have its members filled.
 */
package com.banking.home.controllers;

import android.content.Context;

import com.banking.bankinglibrary.controller.IFSActivityController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects HomePageController's members once a context becomes available.
 */
public abstract class Hilt_HomePageController extends IFSActivityController {

    /**
     * Set to true before injecting, so any later call to inject() returns without injecting a
     * second time.
     */
    public boolean injected = false;

    public Hilt_HomePageController() {
        super();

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
        if (!injected) {
            injected = true;
            HomePageController_GeneratedInjector entryPoint =
                    (HomePageController_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.injectHomePageController(
                    UnsafeCasts.<HomePageController>unsafeCast(this)
            );
        }
    }
}
