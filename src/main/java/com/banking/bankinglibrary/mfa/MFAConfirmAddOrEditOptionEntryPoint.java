/*
 * A Hilt entry point in the activity component. The confirm add-or-edit base class casts the
 * component to this interface to request field injection of an
 * MFAConfirmAddOrEditOptionController.
 */
package com.banking.bankinglibrary.mfa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MFAConfirmAddOrEditOptionController.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MFAConfirmAddOrEditOptionEntryPoint {
  void injectConfirmAddOrEditOptionController(MFAConfirmAddOrEditOptionController controller);
}
