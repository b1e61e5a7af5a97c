/*
 * A Hilt entry point in the activity component. The OTP-verify base class casts the component to
 * this interface to inject an MFAVerifyOTPController.
 */
package com.banking.bankinglibrary.mfa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MFAVerifyOTPController.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MFAVerifyOTPEntryPoint {
  void injectVerifyOTPController(MFAVerifyOTPController controller);
}
