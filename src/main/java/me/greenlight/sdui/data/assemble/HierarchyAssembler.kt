package me.greenlight.sdui.data.assemble

import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.data.assemble.intercept.ExperienceInterceptor
import me.greenlight.sdui.data.assemble.post.ExperiencePostProcessor
import me.greenlight.sdui.data.parse.ParsedExperience

/** Builds the component tree of a parsed experience; the root of that tree. */
fun interface HierarchyAssembler {
    fun assemble(experience: ParsedExperience): SDUiComponent
}

/**
 * Runs the experience through [experienceInterceptor] (which assembles it and leaves the tree's
 * root under the root id), then hands the root to [experiencePostProcessor].
 */
class ProcessingHierarchyAssembler(
    private val experienceInterceptor: ExperienceInterceptor,
    private val experiencePostProcessor: ExperiencePostProcessor,
) : HierarchyAssembler {
    override fun assemble(experience: ParsedExperience): SDUiComponent {
        val intercepted = experienceInterceptor.intercept(experience)
        val root = intercepted.components[intercepted.rootId]
            ?: error("Experience has no root component \"${intercepted.rootId}\"")
        return experiencePostProcessor.process(root)
    }
}
