/*
 * Holds the geofence DAO for callers and adds no behavior of its own.
 */
package com.obvora.internal.data.room.geofence

class PulsateGeofenceRepo(val geofenceDao: PulsateGeofenceDao)
