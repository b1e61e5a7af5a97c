/*
 * Keys for the properties sent with learn events. Each value is the string key sent, in snake
 * case.
 */
package me.greenlight.learn.util.constants

/**
 * Property keys sent with the learn events.
 */
enum class LearnEventsProperties(val value: String) {
    CHANNEL("channel"),
    CHILD_FIRST_NAME("child_first_name"),
    LEARN_PROFILE_ID("learn_profile_id"),
    LESSON_NAME("lesson_name"),
    LESSON_SCORE("lesson_score"),
    LESSON_STATUS("lesson_status"),
    LESSON_SUBJECT("lesson_subject"),
    LEVEL_UP_PROFILE_TYPE("level_up_profile_type"),
    /**
     * NAME and SCORE are separate keys from LESSON_NAME and LESSON_SCORE.
     */
    NAME("name"),
    PART_OF_QUEST("part_of_quest"),
    PRODUCT("product"),
    QUEST_NAME("quest_name"),
    QUEST_PROGRESS("quest_progress"),
    RECOMMENDATION_SOURCE("recommendation_source"),
    REWARD("reward"),
    SCORE("score"),
    SOURCE("source"),
    STATE("state"),
    SUBJECT("subject"),
    SUBJECT_SELECTED("subject_selected"),
}
