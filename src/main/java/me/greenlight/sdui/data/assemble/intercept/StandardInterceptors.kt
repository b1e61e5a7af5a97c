package me.greenlight.sdui.data.assemble.intercept

import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.SDUiContainer
import me.greenlight.sdui.component.standard.ExcludeComponent
import me.greenlight.sdui.component.standard.SDUiComponentError
import me.greenlight.sdui.data.assemble.intermediate.InvalidComponent
import me.greenlight.sdui.data.assemble.intermediate.MalformedComponent
import me.greenlight.sdui.data.assemble.intermediate.UnsupportedComponent
import me.greenlight.sdui.data.parse.ParsedExperience
import me.greenlight.sdui.log.logw

/** A child id that no component of the experience has gets a [MalformedComponent] in its place. */
class MissingComponentHandlerInterceptor : ExperienceInterceptor {
    override fun intercept(experience: ParsedExperience): ParsedExperience {
        val missing = experience.components.values
            .flatMap { (it as? SDUiContainer)?.childIds.orEmpty() }
            .filter { it !in experience.components }
            .distinct()
        if (missing.isEmpty()) return experience
        missing.forEach { logw("Component \"$it\" is referenced but missing") }
        return experience.copy(
            components = experience.components +
                missing.associateWith { MalformedComponent(it, "Component \"$it\" is missing") },
        )
    }
}

/**
 * Leaves out excluded components, those of a type no parser knows, and those hidden: a container
 * sent with "isVisible": false, or a component tagged [VISIBLE_TAG] false.
 */
class ComponentFilterInterceptor : ExperienceInterceptor {
    override fun intercept(experience: ParsedExperience): ParsedExperience = experience.copy(
        components = experience.components.filterValues { component ->
            component !is ExcludeComponent &&
                component !is UnsupportedComponent &&
                component.tags[VISIBLE_TAG] != false &&
                (component as? VisibilityAware)?.isVisible != false
        },
    )

    /** A component whose own data says whether it shows. */
    interface VisibilityAware {
        val isVisible: Boolean
    }

    companion object {
        const val VISIBLE_TAG = "isVisible"
    }
}

/**
 * Puts the placeholder ([SDUiComponentError]) in place of each component that failed to parse;
 * a failed required component fails the whole experience.
 */
class ComponentErrorHandlingInterceptor : ExperienceInterceptor {
    override fun intercept(experience: ParsedExperience): ParsedExperience = experience.copy(
        components = experience.components.mapValues { (_, component) ->
            if (component !is InvalidComponent) return@mapValues component
            check(!component.metadata.required) { "Required component failed: ${component.reason}" }
            SDUiComponentError(component.id, component.reason).also { it.metadata = component.metadata }
        },
    )
}

/** Builds the tree from the root: each container gets its children (those left) in order. */
class AssembleExperienceInterceptor : ExperienceInterceptor {
    override fun intercept(experience: ParsedExperience): ParsedExperience {
        val assembled = HashMap<String, SDUiComponent>()

        fun assemble(id: String, path: Set<String>): SDUiComponent? {
            assembled[id]?.let { return it }
            val component = experience.components[id] ?: return null
            check(id !in path) { "Component \"$id\" contains itself" }
            val result = if (component is SDUiContainer) {
                component.withChildren(component.childIds.mapNotNull { assemble(it, path + id) }).also {
                    it.metadata = component.metadata
                    it.tags = component.tags
                }
            } else {
                component
            }
            return result.also { assembled[id] = it }
        }

        val root = assemble(experience.rootId, emptySet()) ?: return experience
        return experience.copy(components = experience.components + (experience.rootId to root))
    }
}

/** The experience must have its root, and the root must be a container. */
class HierarchyValidationInterceptor : ExperienceInterceptor {
    override fun intercept(experience: ParsedExperience): ParsedExperience {
        val root = checkNotNull(experience.components[experience.rootId]) {
            "Experience has no root component \"${experience.rootId}\""
        }
        check(root is SDUiContainer) { "Experience root \"${experience.rootId}\" is not a container" }
        return experience
    }
}
