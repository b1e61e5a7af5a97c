/*
 * Holds the location DAO for callers and adds no behavior of its own.
 */
package com.obvora.internal.data.room.location

class PulsateLocationRepo(val locationDao: PulsateLocationDao)
