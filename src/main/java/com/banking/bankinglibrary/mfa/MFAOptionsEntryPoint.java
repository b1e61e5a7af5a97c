/*
 * A Hilt entry point installed in the activity component. The options base class casts the
 * component to this interface to inject an MFAOptionsController.
 */
package com.banking.bankinglibrary.mfa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MFAOptionsController.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MFAOptionsEntryPoint {
  void injectOptionsController(MFAOptionsController controller);
}
