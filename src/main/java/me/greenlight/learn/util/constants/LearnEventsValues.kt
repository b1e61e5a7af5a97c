package me.greenlight.learn.util.constants

/**
 * Property values sent with the learn events (sources and actions).
 */
enum class LearnEventsValues(val value: String) {
    FIRST_TIME("first_time"),
    KEEP_PLAYING("keep_playing"),
    LESSON_INTRO("lesson_intro"),
    LEVEL_UP_OUTRO_SCREEN("level_up_outro_screen"),
    LEVEL_UP_REWARD_REDEMPTION("level_up_reward_redemption"),
    QUEST_INFO("quest_info"),
    QUEST_RETRY_KEEP_PLAYING("quest_retry_keep_playing"),
    RETRY("retry"),
    SHARE_REWARD("share_reward"),
    TRY_AGAIN("try_again"),
}
