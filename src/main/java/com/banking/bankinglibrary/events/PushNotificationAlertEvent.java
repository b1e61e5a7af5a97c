/*
 * A confirmation event that carries a dialog id. Its inherited what stays 0 because only the
 * no-argument super constructor runs.
 */
package com.banking.bankinglibrary.events;

public class PushNotificationAlertEvent extends DialogConfirmationEvent{
    private final int mDialogId;

    public PushNotificationAlertEvent(int dialogId) {
        mDialogId = dialogId;
    }

    public int getDialogId() {
        return mDialogId;
    }
}
