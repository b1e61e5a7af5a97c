package me.greenlight.sdui.data.assemble.post

import me.greenlight.sdui.component.SDUiComponent

/** Changes an assembled experience's root (and through it, its tree). */
fun interface ExperiencePostProcessor {
    fun process(root: SDUiComponent): SDUiComponent
}

/** Runs [processors] in order, each on the result of the one before. */
class ExperiencePostProcessorChain(private val processors: List<ExperiencePostProcessor>) : ExperiencePostProcessor {
    override fun process(root: SDUiComponent): SDUiComponent =
        processors.fold(root) { current, processor -> processor.process(current) }
}
