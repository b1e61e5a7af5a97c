package me.greenlight.learn

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.greenlight.learn.ui.model.SkinData

/**
 * The learn screens' look: the child's selected skin (set by LearnSDK from the learn profile) picks
 * one of the game modes, and each mode has its theme.
 */
object ConfigManager {

    enum class GameModes(val reference: String?, val themeId: Int) {
        DEFAULT(null, R.style.LearnTheme),
        DARK("dark", R.style.LearnTheme_Dark),
    }

    var theme: SkinData? = null

    val selectedTheme: GameModes
        get() = getSaveGameMode(theme?.reference)

    /** An unknown or missing skin reference plays in the default mode. */
    fun getSaveGameMode(reference: String?): GameModes =
        GameModes.values().firstOrNull { it.reference != null && it.reference == reference } ?: GameModes.DEFAULT

    fun getThemeId(gameMode: GameModes): Int = gameMode.themeId

    // The JVM name keeps it apart from the theme property's setter.
    @JvmName("applyTheme")
    fun setTheme(skinData: SkinData?) {
        theme = skinData
    }

    /** Re-creates the fragment's view so it inflates again with the new theme. */
    fun refreshFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        fragmentManager.beginTransaction().detach(fragment).commitNow()
        fragmentManager.beginTransaction().attach(fragment).commitNow()
    }
}
