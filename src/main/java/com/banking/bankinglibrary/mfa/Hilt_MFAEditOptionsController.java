/*
 * A base for the edit-options controller that injects its dependencies when a Context becomes
 * available. The constructor adds a context listener, and the listener triggers inject. inject
 * looks up the Hilt component, casts it to MFAEditOptionsEntryPoint, and passes this object as an
 * MFAEditOptionsController.
 */
package com.banking.bankinglibrary.mfa;

import android.content.Context;

import com.banking.bankinglibrary.controller.IFSActivityController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MFAEditOptionsController extends IFSActivityController {

    public boolean injected = false;

    public Hilt_MFAEditOptionsController() {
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
        // The flag is set first, so a second call returns without injecting again.
        if (!injected) {
            injected = true;
            MFAEditOptionsEntryPoint entryPoint =
                    (MFAEditOptionsEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.injectEditOptionsController(
                    UnsafeCasts.<MFAEditOptionsController>unsafeCast(this)
            );
        }
    }
}
