package com.banking.bankinglibrary.events

/** Posted by an alert's button when the screen behind it must go back to log-in. */
class ExitToLoginScreenEvent
