/*
 * One sound to play, with its flags and a replaceable, nullable MediaPlayer.
 */
package me.greenlight.learn.ui.model

import android.media.MediaPlayer

data class LearnSoundItem(
    val audioId: Int,
    val saveAfterPause: Boolean,
    val isLooping: Boolean,
    var mediaPlayer: MediaPlayer?
)
