package com.zenrador.digitalpayments.sdk.messaging;

/** The kind of an event the bridge reports to the host. */
public enum WebEventType {
    ERROR
}
