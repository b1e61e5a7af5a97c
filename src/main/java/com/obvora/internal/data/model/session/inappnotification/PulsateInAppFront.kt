package com.obvora.internal.data.model.session.inappnotification

/** One face of an in-app message: its kind and text. */
data class PulsateInAppFront(
    val type: String = "",
    val body: String = ""
)
