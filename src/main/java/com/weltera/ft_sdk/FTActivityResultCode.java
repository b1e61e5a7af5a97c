package com.weltera.ft_sdk;

/**
 * Result codes reported back from the SDK's activities.
 */
public enum FTActivityResultCode {
    VIDEO_DID_NOT_START,
    VIDEO_CONNECTION_SUCCESS,
    VIDEO_CONNECTION_FAILURE,
    VIDEO_NO_SUPPORT,
    VIDEO_REJECTED_CALL,
    OFFLINE_TASK_SUCCESS,
    TERMS_AND_CONDITIONS_REJECTED,
    RATING_COMPLETE,
    VIDEO_REVIEW_COMPLETE;

    /** The code's position in the declaration order, as reported in activity results. */
    public int getValue() {
        return ordinal();
    }

    /** The code whose value is given; an unknown value reads as VIDEO_DID_NOT_START. */
    public static FTActivityResultCode fromValue(int value) {
        for (FTActivityResultCode code : getAllCodes()) {
            if (code.getValue() == value) {
                return code;
            }
        }
        return VIDEO_DID_NOT_START;
    }

    /**
     * Returns a new array on each call, listing the constants in declaration order.
     */
    public static FTActivityResultCode[] getAllCodes() {
        return new FTActivityResultCode[]{
                VIDEO_DID_NOT_START,
                VIDEO_CONNECTION_SUCCESS,
                VIDEO_CONNECTION_FAILURE,
                VIDEO_NO_SUPPORT,
                VIDEO_REJECTED_CALL,
                OFFLINE_TASK_SUCCESS,
                TERMS_AND_CONDITIONS_REJECTED,
                RATING_COMPLETE,
                VIDEO_REVIEW_COMPLETE
        };
    }
}
