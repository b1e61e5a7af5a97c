package com.banking.settings.accountpreferences.controllers;

import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The base of AccountPreferencesController; the screen injects itself through
 * AccountPreferencesComponent in onCreate.
 */
public abstract class Hilt_AccountPreferencesController extends IFSActivityController {
}
