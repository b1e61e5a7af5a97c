/*
 * Sealed root for one-off effects of the fly-up; it declares no subtypes.
 */
package me.greenlight.learn.ui.reward.congratsflyup

sealed class CongratsFlyUpSideEffect()
