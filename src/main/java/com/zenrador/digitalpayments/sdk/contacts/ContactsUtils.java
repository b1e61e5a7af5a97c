/*
 * Declares a final, memberless utility class for the contacts package.
 */
package com.zenrador.digitalpayments.sdk.contacts;

public final class ContactsUtils {}
