/*
 * Lists the custom card states with their wire strings; Gson maps each string through
 * SerializedName, and toString and fromString convert the same strings by hand.
 */
package me.greenlight.platform.core.data.card;

import com.google.gson.annotations.SerializedName;

public enum CustomCardState {
    @SerializedName("no_card_ordered")
    NO_CARD_ORDERED("no_card_ordered"),
    @SerializedName("child_requested_image_pending_approval")
    CHILD_REQUESTED_IMAGE_PENDING_APPROVAL("child_requested_image_pending_approval"),
    @SerializedName("child_requested_image_approved")
    CHILD_REQUESTED_IMAGE_APPROVED("child_requested_image_approved"),
    @SerializedName("parent_paid_pending_child_upload")
    PARENT_PAID_PENDING_CHILD_UPLOAD("parent_paid_pending_child_upload"),
    @SerializedName("parent_paid_parent_upload_rejected")
    PARENT_PAID_PARENT_UPLOAD_REJECTED("parent_paid_parent_upload_rejected"),
    @SerializedName("paid_image_pending_approval")
    PAID_IMAGE_PENDING_APPROVAL("paid_image_pending_approval"),
    @SerializedName("paid_image_approved_not_activated")
    PAID_IMAGE_APPROVED_NOT_ACTIVATED("paid_image_approved_not_activated"),
    @SerializedName("custom_card_activated")
    ACTIVATED("custom_card_activated");

    /**
     * Wire string returned by toString; kept equal to the SerializedName on each constant.
     */
    private final String value;

    CustomCardState(String name) {
        value = name;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Matches against each constant's wire string, ignoring case, not against the constant name:
     * "CUSTOM_CARD_ACTIVATED" gives ACTIVATED, but "ACTIVATED" matches nothing. Null or unknown
     * input returns null rather than throwing, so callers must check.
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
