package com.zenrador.digitalpayments.sdk.core;

/**
 * Parses the page's text parameters; an absent or empty value gives the default.
 */
public final class ParamParser {
    private ParamParser() {}

    /** No limit when absent. */
    public static Integer parseInteger(String value) throws BridgeException {
        if (value == null || value.isEmpty()) return Integer.MAX_VALUE;
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new BridgeException("Not an integer: " + value, e);
        }
    }

    public static boolean parseBoolean(String value) {
        return value != null && Boolean.parseBoolean(value.trim());
    }
}
