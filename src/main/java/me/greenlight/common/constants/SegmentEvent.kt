/*
 * Enumerates analytics events, each holding in event the name string attached to it. The strings
 * follow two styles, title-case phrases such as "Chore Added" and lowercase hyphenated slugs such
 * as "view-save". They are independent of the constant names, so renaming a constant leaves its
 * string unchanged.
 */
package me.greenlight.common.constants

enum class SegmentEvent(val event: String) {

    ROUNDUP_SETTINGS_EDITED("Round-up Settings Edited"),
    ROUNDUP_SETTINGS_VIEWED("Round-up Settings Viewed"),

    SET_INTEREST_RATE_VIEWED("Set Interest Rate Viewed"),

    VIEW_HOW_DOES_PARENT_PAID_INTEREST_WORK("view-how-does-parent-paid-interest-work"),

    /**
     * Chores and jobs use parallel sets: a Viewed event, then Added, Edited, Deleted and
     * Completed, each paired with a Failed variant.
     */
    CHORES_VIEWED("Chores Viewed"),
    CHORE_ADDED("Chore Added"),
    CHORE_ADD_FAILED("Chore Add Failed"),
    CHORE_EDITED("Chore Edited"),
    CHORE_EDIT_FAILED("Chore Edit Failed"),
    CHORE_DELETED("Chore Deleted"),
    CHORE_DELETE_FAILED("Chore Delete Failed"),
    CHORE_COMPLETED("Chore Completed"),
    CHORE_COMPLETE_FAILED("Chore Complete Failed"),

    JOBS_VIEWED("Jobs Viewed"),
    JOB_ADDED("Job Added"),
    JOB_ADD_FAILED("Job Add Failed"),
    JOB_EDITED("Job Edited"),
    JOB_EDIT_FAILED("Job Edit Failed"),
    JOB_DELETED("Job Deleted"),
    JOB_DELETE_FAILED("Job Delete Failed"),
    JOB_COMPLETED("Job Completed"),
    JOB_COMPLETE_FAILED("Job Complete Failed"),

    EDIT_SAVINGS_GOAL_VIEWED("Edit Savings Goal Viewed"),

    VIEW_ADD_SAVINGS_GOAL("view-add-savings-goal"),

    VIEW_SAVINGS_GOAL_OPTIONS("view-savings-goal-options"),

    ADD_SAVINGS_GOAL("add-savings-goal"),
    EDIT_SAVINGS_GOAL("edit-savings-goal"),
    VIEW_HOW_DO_SAVINGS_GOALS_WORK("view-how-do-savings-goals-work"),
    DELETE_SAVINGS_GOAL("delete-savings-goal"),

    SAVINGS_GOAL_SHARED("Savings Goal Shared"),

    VIEW_SAVE("view-save"),

    CTA_TAPPED("CTA Tapped"),

    VIEW_SAVINGS_GOAL("view-savings-goal"),

    VIEW_GENERAL_SAVINGS("view-general-savings")
}
