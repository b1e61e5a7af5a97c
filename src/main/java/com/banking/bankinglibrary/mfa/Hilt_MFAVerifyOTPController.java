/*
 * A base for the OTP-verify controller that performs field injection when a Context arrives. The
 * constructor registers a context listener that calls inject. inject casts the Hilt component to
 * MFAVerifyOTPEntryPoint and has it inject this object as an MFAVerifyOTPController.
 */
package com.banking.bankinglibrary.mfa;

import android.content.Context;

import com.banking.bankinglibrary.controller.IFSActivityController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MFAVerifyOTPController extends IFSActivityController {

    public boolean injected = false;

    public Hilt_MFAVerifyOTPController() {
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
        // The flag is set before injecting, so injection happens only once per instance.
        if (!injected) {
            injected = true;
            MFAVerifyOTPEntryPoint entryPoint =
                    (MFAVerifyOTPEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.injectVerifyOTPController(
                    UnsafeCasts.<MFAVerifyOTPController>unsafeCast(this)
            );
        }
    }
}
