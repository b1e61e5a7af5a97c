package com.banking.home.controllers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomePageController.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HomePageController_GeneratedInjector {
  /** Installed in the activity component; Hilt_HomePageController calls this to fill its members. */
  void injectHomePageController(HomePageController homePageController);
}
