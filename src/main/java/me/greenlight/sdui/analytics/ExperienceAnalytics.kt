package me.greenlight.sdui.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import me.greenlight.platform.foundation.Analytics
import me.greenlight.sdui.SDUi
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.standard.containers.ScrollDirection
import me.greenlight.sdui.data.SDUiExperience
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

/**
 * This class is used to log analytics events for an experience.
 */
@Parcelize
class ExperienceAnalytics private constructor(
    private val analytics: Analytics,
    private val experienceName: String,
    private val experienceKey: String,
    private var maxPercent: Int = -1,
    private val tracked: HashSet<String> = HashSet(),
) : Parcelable {

    /**
     * Constructor for [ExperienceAnalytics]
     * @param analytics [Analytics] The analytics provider to use for this class.
     * @param experience [SDUiExperience] The experience for which this class will be used.
     */
    constructor(analytics: Analytics, experience: SDUiExperience) : this(
        analytics = analytics,
        experienceName = experience.screenTracking.name,
        experienceKey = (
            experience.screenTracking.properties["id"]
                ?: "No experience id exists in ScreenTracking"
            ).toString(),
    )

    /**
     * This method is used to log a component click event.
     * @param tracking [Tracking] The tracking information for the component.
     */
    fun logComponentClick(tracking: Tracking) {
        // Matched by value equality, so any Tracking with an empty prefix and no properties logs
        // nothing. Clicks are never deduplicated.
        if (tracking == Tracking.EMPTY) return
        analytics.logEvent(
            "${tracking.namePrefix} Tapped",
            tracking.properties,
        )
    }

    /**
     * This method is used to log a component visible (impression) event.
     * @param componentId [String] The ID of the component.
     * @param tracking [Tracking] The tracking information for the component.
     */
    fun logComponentImpression(componentId: String, tracking: Tracking) {
        if (tracking == Tracking.EMPTY) return
        // Each componentId logs at most one impression per instance, and the set survives
        // parceling, so a restored screen does not log it again.
        if (componentId !in tracked) {
            tracked.add(componentId)
            analytics.logEvent(
                "${tracking.namePrefix} Impressed",
                tracking.properties,
            )
        }
    }

    /**
     * This method is used to log a screen impression event.
     * @param screenTracking [ScreenTracking] The tracking information for the screen.
     */
    fun logScreenImpression(screenTracking: ScreenTracking) {
        if (screenTracking == ScreenTracking.EMPTY) return
        analytics.logEvent(
            "${screenTracking.name} Viewed",
            screenTracking.properties,
        )
    }

    /**
     * This method is used to log a screen scroll event.
     * @param percent [Int] The percent of the screen that has been scrolled.
     * @param scrollDirection [ScrollDirection] The direction of the scroll.
     * @param visibleComponents [List] The list of visible [SDUiComponent]s.
     */
    fun logScreenScroll(
        percent: Int,
        scrollDirection: ScrollDirection,
        visibleComponents: List<SDUiComponent>,
    ) {
        val coercedPercent = percent.coerceIn(0, 100)
        // maxPercent starts at -1, so the first scroll always sets it, and it never decreases. For
        // example, scrolls of 40, 120 and 30 log percent 40, 100 and 30 with maxThreshold 40, 100
        // and 100.
        if (coercedPercent > maxPercent) maxPercent = coercedPercent
        analytics.logEvent(
            "SDUI Scroll Impressed",
            mapOf(
                "experienceName" to experienceName,
                "experienceKey" to experienceKey,
                "percent" to coercedPercent.toString(),
                "maxThreshold" to maxPercent.toString(),
                "direction" to if (scrollDirection == ScrollDirection.UP) "up" else "down",
                "visibleComponents" to visibleComponents.joinToString(",") { it.id },
            ),
        )
    }

    @ExcludeFromGeneratedCoverageReport(
        reason = "We don't test this object explicitly",
    )
    /**
     * Custom parceler because the Analytics provider is not written to the parcel.
     */
    private companion object : Parceler<ExperienceAnalytics> {
        /**
         * Reads must follow the write order below: name, key, maxPercent, tracked. The provider is
         * taken from SDUi.config.analytics, and a null string fails the `!!`.
         */
        override fun create(parcel: Parcel): ExperienceAnalytics = ExperienceAnalytics(
            experienceName = parcel.readString()!!,
            experienceKey = parcel.readString()!!,
            maxPercent = parcel.readInt(),
            tracked = parcel.readSerializable() as HashSet<String>,
            analytics = SDUi.config.analytics,
        )

        /**
         * Field order here must match create; changing one without the other corrupts restored
         * state.
         */
        override fun ExperienceAnalytics.write(parcel: Parcel, flags: Int) {
            parcel.writeString(experienceName)
            parcel.writeString(experienceKey)
            parcel.writeInt(maxPercent)
            parcel.writeSerializable(tracked)
        }
    }
}
