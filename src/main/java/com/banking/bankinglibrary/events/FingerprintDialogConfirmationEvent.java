/*
 * A confirmation event that adds an int event type. Only the no-argument super constructor runs,
 * so the inherited what stays 0.
 */
package com.banking.bankinglibrary.events;

public class FingerprintDialogConfirmationEvent extends DialogConfirmationEvent {
    private final int mEventType;

    public FingerprintDialogConfirmationEvent(int eventType) {
        mEventType = eventType;
    }

    public int getEventType() {
        return mEventType;
    }
}
