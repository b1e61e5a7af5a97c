/*
 * A DialogConfirmationEvent that carries the integer dialogId it was constructed with.
 */
package com.banking.home.controllers

import com.banking.bankinglibrary.events.DialogConfirmationEvent

class HomePageDialogConfirmationEvent(val dialogId: Int) : DialogConfirmationEvent()
