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

    /** The HTTP status of the failed answer. */
    private transient int httpStatusCode;

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getStatusMessage() {
        return message;
    }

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
