/*
 * Opens the Learn SDK in a given fragment container, starting with the parent first-time
 * experience built from the configured child name and profile data. It is Parcelize-annotated, so
 * it can be carried in an Intent together with its config and the wrapped move-money manager. The
 * SDK's parent visibility action hands off to that move-money manager, and closing the SDK closes
 * the host.
 */
package me.greenlight.partner.ui.learn

import androidx.fragment.app.FragmentManager
import kotlinx.parcelize.Parcelize
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.data.model.ParentVisibilityChildInfo
import me.greenlight.learn.data.model.ParentVisibilityData
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow
import me.greenlight.partner.ui.legacy.GreenlightFragmentHost
import me.greenlight.partner.ui.legacy.GreenlightFragmentManager
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@Parcelize
@ExcludeFromGeneratedCoverageReport
class LearnFragmentManager(
  private val config: LearnNavigationConfig,
  private val moveMoneyFragmentManager: GreenlightFragmentManager
) : GreenlightFragmentManager {

  override fun showFragment(
    containerId: Int,
    fragmentManager: FragmentManager,
    fragmentHost: GreenlightFragmentHost
  ) {
    LearnSDK.open(
      fragmentManager = fragmentManager,
      containerId = containerId,
      firstTimeUserExperience = FirstTimeExperienceFlow.Parent(
        config.childName,
        config.childProfileData
      ),
      parentVisibilityData = ParentVisibilityData(
        ParentVisibilityChildInfo(),
        {
          // Reuses the same container, fragment manager and host, so move money replaces Learn in
          // place.
          moveMoneyFragmentManager.showFragment(
            containerId,
            fragmentManager,
            fragmentHost
          )
        }
      ),
      onCloseCallback = fragmentHost::close
    )
  }
}
