/*
 * Hosts the learn flow in its own activity. onCreate sets the learn theme, shows a container
 * layout and, on first creation only, opens LearnSDK into that container with the toolbar flag,
 * the flow and the child info from the intent extras. A back-stack listener finishes the activity
 * when the last entry is popped.
 */
package me.greenlight.learn.ui.materialactivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.data.model.ParentVisibilityChildInfo
import me.greenlight.learn.data.model.ParentVisibilityData
import me.greenlight.learn.databinding.ActivityLearnsdkMaterialBinding
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow

/**
 * The activity LearnSDK.openWithActivity starts: it opens the learn flow in its own container, and
 * finishes once the flow has closed.
 */
class LearnSDKMaterialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the views created afterwards are styled
        // with it.
        setTheme(R.style.LearnTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivityLearnsdkMaterialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportFragmentManager.addOnBackStackChangedListener {
            // The activity finishes when the back stack empties, meaning the flow has closed.
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        // On recreation the fragment manager restores the fragments, so the flow is not opened
        // again.
        if (savedInstanceState == null) {
            LearnSDK.open(
                supportFragmentManager,
                R.id.frame_layout_learnsdk_fragment_container,
                intent.getBooleanExtra("shouldHideToolbar", true),
                intent.getSerializableExtra("firstTimeExperienceFlow") as? FirstTimeExperienceFlow
                    ?: FirstTimeExperienceFlow.None(),
                ParentVisibilityData(
                    intent.getSerializableExtra("childInfo") as? ParentVisibilityChildInfo ?: ParentVisibilityChildInfo()
                ),
            )
        }
    }
}
