package me.greenlight.learn.data.model

/**
 * Which part of the learn home is loading: the whole page or the next lessons.
 */
enum class LoadingSection {
    HOME,
    LESSONS,
}
