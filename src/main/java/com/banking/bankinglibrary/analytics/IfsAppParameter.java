package com.banking.bankinglibrary.analytics;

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

        for (String substitution : substitutions) {
            // replaceFirst treats '$' and '\' in the substitution as replacement syntax, so values
            // holding them are not inserted literally.
            filledParameterName = filledParameterName.replaceFirst("@", substitution);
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
