package com.zenrador.digitalpayments.sdk.messaging;

/** The product an event from the bridge concerns. */
public enum ProductType {
    PLATFORM
}
