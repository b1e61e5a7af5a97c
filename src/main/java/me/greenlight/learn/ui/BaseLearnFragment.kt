/*
 * Base for MVI fragments that inflate their views with the theme of ConfigManager's selected game
 * mode, and that pause or resume LearnSoundManager along with the fragment. onAttach builds a
 * ContextThemeWrapper, and onCreateView inflates through it. getContext returns that wrapper until
 * onDetach clears it. On resume, or when setTheme picks a different mode, the stored mode is
 * updated, the wrapper is rebuilt and ConfigManager.refreshFragment is called.
 */
package me.greenlight.learn.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import androidx.appcompat.view.ContextThemeWrapper

import me.greenlight.learn.ConfigManager
import me.greenlight.learn.LearnSoundManager
import me.greenlight.learn.ui.model.SkinData
import me.greenlight.platform.arch.MVIFragment

abstract class BaseLearnFragment<VB : ViewBinding, UserAction : Any, ViewState : Any, SideEffect : Any> :
    MVIFragment<VB, UserAction, ViewState, SideEffect>() {

    private var themedContext: Context? = null
    /**
     * Mode this fragment last themed itself with; on resume it is compared with the global
     * selection to catch changes made elsewhere.
     */
    private var currentFragmentTheme: ConfigManager.GameModes = ConfigManager.selectedTheme

    abstract fun initDependencies()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        selectThemedContext(ConfigManager.selectedTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subclass dependencies are set up before the superclass builds the view from the themed
        // inflater.
        initDependencies()
        return super.onCreateView(LayoutInflater.from(themedContext), container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        themedContext = null
    }

    override fun onPause() {
        super.onPause()
        LearnSoundManager.pause()
    }

    override fun onResume() {
        super.onResume()
        checkCurrentTheme()
        LearnSoundManager.resume()
    }

    fun checkCurrentTheme() {
        if (currentFragmentTheme != ConfigManager.selectedTheme) {
            currentFragmentTheme = ConfigManager.selectedTheme
            selectThemedContext(currentFragmentTheme)
            ConfigManager.refreshFragment(parentFragmentManager, this)
        }
    }

    private fun selectThemedContext(theme: ConfigManager.GameModes) {
        // getContext() here is the override below, so an existing wrapper gets wrapped again; with
        // none it wraps the fragment's plain context.
        themedContext = ContextThemeWrapper(getContext(), ConfigManager.getThemeId(theme))
    }

    // Prefer the themed context while the fragment is attached.
    override fun getContext(): Context? {
        return themedContext ?: super.getContext()
    }

    fun setTheme(skinData: SkinData?, onThemeChanged: () -> Unit) {
        // Nothing happens when the mode from the skin reference matches the current one; otherwise
        // onThemeChanged runs after the theme is stored and before the refresh.
        val refactoredMode = ConfigManager.getSaveGameMode(skinData?.reference)
        if (ConfigManager.selectedTheme != refactoredMode) {
            currentFragmentTheme = refactoredMode
            ConfigManager.setTheme(skinData)
            selectThemedContext(refactoredMode)
            onThemeChanged()
            ConfigManager.refreshFragment(parentFragmentManager, this)
        }
    }
}
