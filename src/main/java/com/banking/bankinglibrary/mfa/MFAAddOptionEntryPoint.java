/*
 * A Hilt entry point installed in the activity component. It lets the add-option base class cast
 * that component to this interface and request injection of an MFAAddOptionController.
 */
package com.banking.bankinglibrary.mfa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MFAAddOptionController.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MFAAddOptionEntryPoint {
  void injectAddOptionController(MFAAddOptionController controller);
}
