/*
 * Hilt entry point in the fragment component; calling inject on it supplies a
 * ProfileSwitchingDisclosureFragment instance with its dependencies.
 */
package com.banking.bankinglibrary.activities.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ProfileSwitchingDisclosureFragment.class)
@GeneratedEntryPoint
public interface ProfileSwitchingDisclosureInjector {
    void inject(ProfileSwitchingDisclosureFragment fragment);
}
