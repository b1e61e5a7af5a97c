package me.greenlight.learn.ui.firsttimeexp

import java.io.Serializable
import me.greenlight.learn.data.model.CardChildProfileData

/**
 * How the learn flow is entered: as the child itself (None), or as a parent looking at a child.
 */
sealed class FirstTimeExperienceFlow(val childName: String) : Serializable {

    class None(childName: String = "", val isFreeLevelUp: Boolean = false) : FirstTimeExperienceFlow(childName)

    class Parent(childName: String, val cardChildProfileData: CardChildProfileData) : FirstTimeExperienceFlow(childName)
}
