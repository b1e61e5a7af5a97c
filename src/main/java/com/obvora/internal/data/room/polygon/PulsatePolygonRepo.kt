/*
 * Holds the polygon DAO for callers and adds no behavior of its own.
 */
package com.obvora.internal.data.room.polygon

class PulsatePolygonRepo(val polygonDao: PulsatePolygonDao)
