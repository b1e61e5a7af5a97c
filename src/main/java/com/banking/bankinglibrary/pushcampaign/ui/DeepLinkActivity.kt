package com.banking.bankinglibrary.pushcampaign.ui

import com.banking.bankinglibrary.controller.IFSActivityController

/**
 * The screen that a push campaign's deep link opens. Nothing in the tree starts it or says what its link
 * holds; SpeedBumpDialogFragment knows it as a host that closes when the user cancels.
 */
class DeepLinkActivity : IFSActivityController()
