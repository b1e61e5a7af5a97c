package mfaevents

import java.io.Serializable

/** The user can reach none of the offered destinations. */
class CantAccessEvent : Serializable
