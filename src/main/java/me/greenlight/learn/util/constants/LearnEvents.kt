/*
 * Lists the learn analytics events, each with the exact name string sent to analytics.
 */
package me.greenlight.learn.util.constants

/**
 * Analytics events of the learn screens; [event] is the name sent.
 */
enum class LearnEvents(val event: String) {
    CTA_TAPPED("cta_tapped"),
    /**
     * Its name differs from CTA_TAPPED's in case and spacing, so analytics sees the two as
     * separate events.
     */
    CTA_TAPPED2("CTA Tapped"),
    GL_LEARN_SHARED("gl_learn_shared"),
    LEARN_HOME_SCREEN_VIEWED("learn_home_screen_viewed"),
    LEARN_LESSON_SELECTED("learn_lesson_selected"),
    LEARN_SPLASH_PAGE_VIEWED("learn_splash_page_viewed"),
    LEARN_SUBJECT_FILTER_SELECTED("learn_subject_filter_selected"),
    LESSON_COMPLETED("lesson_completed"),
    LESSON_INTRO_VIEWED("lesson_intro_viewed"),
    LESSON_OUTRO_VIEWED("lesson_outro_viewed"),
    LESSON_STARTED("lesson_started"),
    LEVEL_UP_PARENT_VISIBILITY_VIEWED("level_up_parent_visibility_viewed"),
    QUEST_PROGRESS_VIEWED("quest_progress_viewed"),
    REDEMPTION_SCREEN_VIEWED("redemption_screen_viewed"),
    REWARD_SAVED("reward_saved"),
    SHARE_MODAL_VIEWED("learn_share_modal_viewed"),
}
