package me.greenlight.sdui.data.model

/** Gives the current value of one trait that experience requests carry (see AddTraitsInterceptor). */
fun interface TraitProvider {
    fun provide(): String
}
