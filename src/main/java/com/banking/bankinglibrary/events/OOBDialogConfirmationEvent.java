/*
 * A confirmation event tagged with a dialog id. The inherited what is left at 0 by the implicit
 * super call.
 */
package com.banking.bankinglibrary.events;

public class OOBDialogConfirmationEvent extends DialogConfirmationEvent{
    private final int mDialogId;

    public OOBDialogConfirmationEvent(int dialogId) {
        mDialogId = dialogId;
    }

    public int getDialogId() {
        return mDialogId;
    }
}
