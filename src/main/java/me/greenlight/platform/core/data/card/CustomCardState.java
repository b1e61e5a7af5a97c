package me.greenlight.platform.core.data.card;

import xl.c_2;

/**
 * Each constant's annotation string and constructor value are identical; keep the two in step.
 */
public enum CustomCardState {
    @c_2("no_card_ordered")
    NO_CARD_ORDERED("no_card_ordered"),
    @c_2("child_requested_image_pending_approval")
    CHILD_REQUESTED_IMAGE_PENDING_APPROVAL("child_requested_image_pending_approval"),
    @c_2("child_requested_image_approved")
    CHILD_REQUESTED_IMAGE_APPROVED("child_requested_image_approved"),
    @c_2("parent_paid_pending_child_upload")
    PARENT_PAID_PENDING_CHILD_UPLOAD("parent_paid_pending_child_upload"),
    @c_2("parent_paid_parent_upload_rejected")
    PARENT_PAID_PARENT_UPLOAD_REJECTED("parent_paid_parent_upload_rejected"),
    @c_2("paid_image_pending_approval")
    PAID_IMAGE_PENDING_APPROVAL("paid_image_pending_approval"),
    @c_2("paid_image_approved_not_activated")
    PAID_IMAGE_APPROVED_NOT_ACTIVATED("paid_image_approved_not_activated"),
    @c_2("custom_card_activated")
    ACTIVATED("custom_card_activated");

    private final String value;

    CustomCardState(String name) {
        value = name;
    }

    /**
     * Returns the wire value, not the constant name; fromString matches against this.
     */
    @Override
    public String toString() {
        return value;
    }

    /**
     * Case-insensitive match on the value: "CUSTOM_CARD_ACTIVATED" gives ACTIVATED, but
     * "ACTIVATED" gives null. Null or unknown input also returns null.
     */
    public static final CustomCardState fromString(String name) {
        if (name != null) {
            for (CustomCardState cardState : CustomCardState.values()) {
                if (name.equalsIgnoreCase(cardState.toString())) {
                    return cardState;
                }
            }
        }
        return null;
    }
}
