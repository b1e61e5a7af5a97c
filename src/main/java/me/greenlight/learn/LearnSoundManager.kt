/*
 * Plays Android audio resources through MediaPlayer in two pools: background tracks keyed by
 * resource id, one of which is tracked as current, and one-shot clips keyed by audio session id
 * that free themselves when they finish. Fades run as coroutine flows on the IO dispatcher and
 * step the player volume at fixed intervals. A fade-out is set up by a progress poller, which
 * starts the fade once the remaining time fits inside the fade window. pause, resume and tearDown
 * all work on the same shared maps.
 */
package me.greenlight.learn

import android.content.Context
import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import me.greenlight.learn.ui.model.LearnSoundItem

object LearnSoundManager {
    /**
     * Item last returned by playBackgroundResource; a request for a different resource stops and
     * releases this one first.
     */
    private var currentBackground: LearnSoundItem? = null
    /**
     * One-shot items keyed by the player's audio session id; each entry is removed by its own
     * completion listener.
     */
    private val mediaOnePlayReproductions: HashMap<Int, LearnSoundItem> = HashMap()
    /**
     * Background items keyed by resource id; pause drops the entries whose players it released.
     */
    private val mediaBackgroundReproductions: HashMap<Int, LearnSoundItem> = HashMap()

    private const val FADE_INTERVAL = 150L

    private const val PROGRESS_INTERVAL: Long = 100L

    /**
     * Ramps the volume linearly between 0 and 1 over fadeSeconds without blocking the caller; the
     * flow runs in a new scope that no one holds, so it runs until the target is passed.
     */
    internal fun fadeMediaPlayer(
        mediaPlayer: MediaPlayer,
        fadeIn: Boolean,
        fadeSeconds: Long
    ) {

        var currentVolume: Float = 0f
        if (!fadeIn) currentVolume = 1f
        val finalVolume = if (!fadeIn) 0f else 1f
        val fadeDuration = FADE_INTERVAL
        // Example: fadeSeconds 3 gives 3000 / 150 = 20 steps, so volumeIncrement is 0.05 for a
        // fade-in and -0.05 for a fade-out, since diffVolume is 1 or -1.
        val times = (fadeSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds / fadeDuration)
        val diffVolume = finalVolume - currentVolume
        val volumeIncrement = 1.toFloat() / times * diffVolume

        // Steps the volume towards the target every FADE_INTERVAL milliseconds
        val volumeFlow = flow<Unit> {
            while ((fadeIn && currentVolume < finalVolume) || (!fadeIn && currentVolume > finalVolume)) {
                delay(fadeDuration)
                currentVolume += volumeIncrement

                // setVolume throws once the player has been released, for example by
                // stopBackgroundResource in the middle of a fade; the loop still steps on to the
                // target.
                try {
                    mediaPlayer.setVolume(currentVolume, currentVolume)
                } catch (exception: IllegalStateException) {
                    // do nothing
                }
            }
        }
        volumeFlow.launchIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * Polls every PROGRESS_INTERVAL ms and calls callback only when the position has moved
     * forward, so a paused player produces no calls. Polling ends when callback returns true, when
     * the position reaches the duration, or when the player is released.
     */
    private fun setProgressListener(
        mediaPlayer: MediaPlayer,
        callback: (mediaPlayer: MediaPlayer, progress: Int) -> Boolean
    ) {
        var latestProgress = 0
        var cancel = false

        val playbackCompletedFlow = flow<Unit> {
            try {
                while (mediaPlayer.currentPosition < mediaPlayer.duration && !cancel) {
                    delay(PROGRESS_INTERVAL)

                    if (mediaPlayer.currentPosition > latestProgress) {
                        latestProgress = mediaPlayer.currentPosition
                        cancel = callback(mediaPlayer, latestProgress)
                    }
                }
            } catch (exception: IllegalStateException) {
                // The player has been released, so polling ends.
            }
        }
        playbackCompletedFlow.launchIn(CoroutineScope(Dispatchers.IO))
    }

    private fun setToFadeIn(
        mediaPlayer: MediaPlayer,
        fadeSeconds: Long
    ) {
        // Zero means no fade, and the volume is left as it is.
        if (fadeSeconds == 0L) return

        // The player must start silent, because fadeMediaPlayer counts up from 0.
        mediaPlayer.setVolume(0f, 0f)
        fadeMediaPlayer(mediaPlayer, true, fadeSeconds)
    }

    private fun setToFadeOut(
        mediaPlayer: MediaPlayer,
        fadeSeconds: Long
    ) {
        if (fadeSeconds == 0L) return

        // Example: with a duration of 10000 ms and fadeSeconds 2, the fade-out starts at the first
        // poll reporting 8000 ms or more; returning true stops the poller, so the fade starts only
        // once.
        setProgressListener(mediaPlayer) { mediaPlayer, progress ->
            var cancel = false
            val timeUntilEnd = mediaPlayer.duration - progress
            val fadeSecondsMs = fadeSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            if (timeUntilEnd <= fadeSecondsMs) {
                fadeMediaPlayer(mediaPlayer, false, fadeSeconds)
                cancel = true
            }
            cancel
        }
    }

    /**
     * Players marked saveAfterPause are paused so resume can restart them, and the rest are
     * released; one-shot clips are not touched.
     */
    internal fun pause() {
        mediaBackgroundReproductions.forEach { learnSoundItem ->
            if (learnSoundItem.value.saveAfterPause) {
                learnSoundItem.value.mediaPlayer?.pause()
            } else {
                learnSoundItem.value.mediaPlayer?.stop()
                learnSoundItem.value.mediaPlayer?.release()
                learnSoundItem.value.mediaPlayer = null
            }
        }
        // Entries are removed in a separate pass, because changing the map inside forEach would
        // throw ConcurrentModificationException.
        mediaBackgroundReproductions.entries.removeIf { learnSoundItem ->
            learnSoundItem.value.mediaPlayer == null
        }
    }

    internal fun pauseBackgroundResource(resourceId: Int) {
        mediaBackgroundReproductions[resourceId]?.mediaPlayer?.pause()
    }

    internal fun playBackgroundResource(
        context: Context,
        resourceId: Int,
        saveAfterPause: Boolean,
        keepPlaying: Boolean = false,
        fadeInSeconds: Long = 0,
        fadeOutSeconds: Long = 0
    ): LearnSoundItem? {
        // The stored item is reused only when it is also the current background. Otherwise the
        // current background is stopped and a new player is created, which replaces any stored
        // entry for this id.
        val learnSoundItem =
            if (mediaBackgroundReproductions.containsKey(resourceId) && currentBackground?.audioId == resourceId) {
                mediaBackgroundReproductions[resourceId]
            } else {
                currentBackground?.let {
                    stopBackgroundResource(it.audioId)
                }
                LearnSoundItem(
                    audioId = resourceId,
                    saveAfterPause = saveAfterPause,
                    isLooping = keepPlaying,
                    mediaPlayer = MediaPlayer.create(context, resourceId)
                ).also {
                    it.mediaPlayer?.isLooping = keepPlaying
                    mediaBackgroundReproductions[resourceId] = it
                }
            }

        // A player that is already playing is left alone, so repeated calls don't restart it or
        // fade it again; a fade-out is set up only for tracks that don't loop.
        if (learnSoundItem == null || learnSoundItem.mediaPlayer?.isPlaying == false) {
            learnSoundItem?.mediaPlayer?.let {
                setToFadeIn(it, fadeInSeconds)
            }
            if (!keepPlaying) {
                learnSoundItem?.mediaPlayer?.let {
                    setToFadeOut(it, fadeOutSeconds)
                }
            }
            learnSoundItem?.mediaPlayer?.start()
        }

        // Recorded even if the item was already playing, so the next call for the same id reuses
        // it.
        currentBackground = learnSoundItem

        return currentBackground
    }

    internal fun playOneTimeAudio(
        context: Context,
        resourceId: Int,
        fadeInSeconds: Long = 0,
        fadeOutSeconds: Long = 0
    ) {
        // Each call creates its own player, so the same clip can overlap itself.
        val mediaPlayer = MediaPlayer.create(context, resourceId)

        mediaOnePlayReproductions[mediaPlayer.audioSessionId] = LearnSoundItem(
            audioId = mediaPlayer.audioSessionId,
            saveAfterPause = true,
            isLooping = false,
            mediaPlayer = mediaPlayer
        )

        // Frees the player and removes its entry when playback finishes.
        mediaPlayer.setOnCompletionListener {
            val learnSoundItem = mediaOnePlayReproductions[mediaPlayer.audioSessionId]
            learnSoundItem?.mediaPlayer?.stop()
            learnSoundItem?.mediaPlayer?.release()
            learnSoundItem?.mediaPlayer = null
            mediaOnePlayReproductions.remove(learnSoundItem?.audioId)
        }

        setToFadeIn(mediaPlayer, fadeInSeconds)
        setToFadeOut(mediaPlayer, fadeOutSeconds)
        mediaPlayer.start()
    }

    /**
     * Starts every stored background player that isn't playing, including those paused through
     * pauseBackgroundResource.
     */
    internal fun resume() {
        mediaBackgroundReproductions.forEach { learnSoundItem ->
            if (learnSoundItem.value.mediaPlayer?.isPlaying == false) {
                learnSoundItem.value.mediaPlayer?.start()
            }
        }
    }

    internal fun resumeBackgroundResource(resourceId: Int) {
        mediaBackgroundReproductions[resourceId]?.mediaPlayer?.start()
    }

    /**
     * An unknown id does nothing; the entry is removed through the item's audioId, which equals
     * the resource id it was stored under.
     */
    internal fun stopBackgroundResource(resourceId: Int) {
        val learnSoundItem = mediaBackgroundReproductions[resourceId]
        learnSoundItem?.mediaPlayer?.stop()
        learnSoundItem?.mediaPlayer?.release()
        learnSoundItem?.mediaPlayer = null
        mediaBackgroundReproductions.remove(learnSoundItem?.audioId)
    }

    /**
     * Stops and releases every player in both pools, then empties both maps.
     */
    fun tearDown() {
        mediaBackgroundReproductions.forEach { learnSoundItem ->
            learnSoundItem.value.mediaPlayer?.stop()
            learnSoundItem.value.mediaPlayer?.release()
            learnSoundItem.value.mediaPlayer = null
        }
        mediaBackgroundReproductions.clear()

        mediaOnePlayReproductions.forEach { learnSoundItem ->
            learnSoundItem.value.mediaPlayer?.stop()
            learnSoundItem.value.mediaPlayer?.release()
            learnSoundItem.value.mediaPlayer = null
        }
        mediaOnePlayReproductions.clear()
    }
}
