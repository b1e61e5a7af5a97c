/*
 * Base for screens shown in GreenlightAdapterActivity. Subclasses supply Ui(), and onCreateView
 * wraps it in GlPartnerTheme inside a ComposeView returned as the fragment's view.
 */
package me.greenlight.partner.ui.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import me.greenlight.partner.ui.compose.GlPartnerTheme
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
abstract class GreenlightAdapterFragment : Fragment() {

    @Composable
    abstract fun Ui()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the container's context when one is given, otherwise the fragment's own context.
        return ComposeView(container?.context ?: requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it is
            // released together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                GlPartnerTheme {
                    Ui()
                }
            }
        }
    }
}
