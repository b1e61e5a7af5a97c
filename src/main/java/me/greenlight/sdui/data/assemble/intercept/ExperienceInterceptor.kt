package me.greenlight.sdui.data.assemble.intercept

import me.greenlight.sdui.data.parse.ParsedExperience

/** One step of assembling a parsed experience; returns the experience changed or as it was. */
fun interface ExperienceInterceptor {
    fun intercept(experience: ParsedExperience): ParsedExperience
}

/** Runs [interceptors] in order, each on the result of the one before. */
class ExperienceInterceptorChain(private val interceptors: List<ExperienceInterceptor>) : ExperienceInterceptor {
    override fun intercept(experience: ParsedExperience): ParsedExperience =
        interceptors.fold(experience) { current, interceptor -> interceptor.intercept(current) }
}
