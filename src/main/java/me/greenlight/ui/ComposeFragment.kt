/*
 * Base fragment that hosts Compose content: subclasses implement Ui, and onCreateView wraps it in
 * GLUiTheme inside a new ComposeView.
 */
package me.greenlight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import me.greenlight.ui.token.GLUiTheme

abstract class ComposeFragment : Fragment() {

    @Composable
    abstract fun Ui()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the parent container's context when there is one, falling back to the fragment's
        // own.
        val context = container?.context ?: requireContext()
        return ComposeView(context).apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, rather than
            // disposing it when the view merely detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GLUiTheme {
                    Ui()
                }
            }
        }
    }
}
