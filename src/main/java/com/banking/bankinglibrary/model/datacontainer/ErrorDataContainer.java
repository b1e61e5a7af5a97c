package com.banking.bankinglibrary.model.datacontainer;

import com.google.gson.annotations.SerializedName;

/** The error object of a failed answer of the bank. */
public class ErrorDataContainer {
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorType")
    private String errorType;

    @SerializedName("message")
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }
}
