package com.banking.bankinglibrary.utils

/** Where the session monitor of a signed-in user stands. */
enum class SessionPhase { PENDING, ACTIVE, STOPPED }

/** Watches the signed-in session (its inactivity time-out) once log-in has completed. */
class SessionMonitor {
    var phase: SessionPhase = SessionPhase.STOPPED
        private set
    private var startedAt = 0L

    fun setPhase(phase: SessionPhase) {
        this.phase = phase
    }

    fun reset() {
        startedAt = System.currentTimeMillis()
    }

    fun stop() {
        phase = SessionPhase.STOPPED
    }
}
