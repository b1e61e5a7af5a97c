/*
 * Hilt entry point installed in the fragment component; its inject method is how an
 * InjectedFragment instance receives its dependencies.
 */
package com.banking.bankinglibrary.activities.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = InjectedFragment.class)
@GeneratedEntryPoint
public interface FragmentInjectionEntryPoint {
    void inject(InjectedFragment fragment);
}
