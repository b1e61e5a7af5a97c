/*
 * A Hilt entry point installed in the activity component. Through it, the edit-options base class
 * obtains injection for an MFAEditOptionsController by casting the component.
 */
package com.banking.bankinglibrary.mfa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MFAEditOptionsController.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MFAEditOptionsEntryPoint {
  void injectEditOptionsController(MFAEditOptionsController controller);
}
