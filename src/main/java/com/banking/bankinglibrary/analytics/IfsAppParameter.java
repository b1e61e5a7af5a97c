/*
 * Enum of analytics parameter names. Some are templates in which each "@" is a placeholder filled
 * in position order by fillTemplate. getValue and toString both return the raw text with its
 * placeholders.
 */
package com.banking.bankinglibrary.analytics;

import java.util.regex.Matcher;

public enum IfsAppParameter {

    DESTINATION("Destination"),
    DESTINATION_BASE_NOT_AVAILABLE("@: Not available for user"),
    DESTINATION_SSO_VALUE("SSO @: @"),
    DESTINATION_SSO_NOT_AVAILABLE("SSO @: Not available for user"),
    MEDIUM("Medium"),
    QUICK_LINK_NAME("QuickLinkName"),
    NAVIGATED("navigated"),
    ;

    private final String parameter;

    IfsAppParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * Replaces each "@" placeholder in turn with the given substitutions.
     */
    public String fillTemplate(String... substitutions) {
        String filledParameterName = parameter;

        // Each substitution replaces the first remaining "@": DESTINATION_SSO_VALUE with ("A",
        // "B") gives "SSO A: B". Extra arguments change nothing, and with too few, the later "@"
        // stay in the text.
        for (String substitution : substitutions) {
            // The substitution is quoted so that '$' and '\' in it are inserted literally.
            filledParameterName = filledParameterName.replaceFirst("@", Matcher.quoteReplacement(substitution));
        }

        return filledParameterName;
    }

    public String getValue() {
        return parameter;
    }

    @Override
    public String toString() {
        return parameter;
    }
}
