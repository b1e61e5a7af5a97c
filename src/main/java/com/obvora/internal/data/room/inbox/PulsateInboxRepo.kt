/*
 * Holds the inbox DAO for callers and adds no behavior of its own.
 */
package com.obvora.internal.data.room.inbox

class PulsateInboxRepo(val inboxDao: PulsateInboxDao)
