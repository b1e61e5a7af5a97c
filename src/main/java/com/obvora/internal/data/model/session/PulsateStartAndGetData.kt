package com.obvora.internal.data.model.session

/** What the backend answers to a session start. */
data class PulsateStartAndGetData(
    val optedOutOfPush: Boolean = false,
    val userAvatarUrl: String = ""
)
