package me.greenlight.learn.ui.view.progress

/** The kind of activity a lesson step is, as the lesson's progress shows it. */
enum class ActivityType {
    NONE,
    TRUE_OR_FALSE,
    MULTIPLE_CHOICE,
    VIDEO,
    SCENARIO,
}
