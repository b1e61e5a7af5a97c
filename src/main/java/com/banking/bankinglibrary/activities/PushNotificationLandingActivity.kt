package com.banking.bankinglibrary.activities

import com.banking.bankinglibrary.controller.IFSActivityController

/**
 * The screen that a tapped push notification opens. Nothing in the tree starts it or says what it shows;
 * SpeedBumpDialogFragment knows it as a host that closes when the user cancels.
 */
class PushNotificationLandingActivity : IFSActivityController()
