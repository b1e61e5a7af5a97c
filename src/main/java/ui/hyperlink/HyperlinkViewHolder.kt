/*
 * Holds one row whose root is a TextView; bind sets the string and turns its bracketed links into
 * clickable spans.
 */
package ui.hyperlink

import androidx.recyclerview.widget.RecyclerView
import databinding.TextHyperlinkBinding
import ui.common.HyperlinkListener
import ui.common.linkifyAndWatch

class HyperlinkViewHolder(private val binding: TextHyperlinkBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(text: String, hyperlinkListener: HyperlinkListener) {
        binding.root.text = text

        // No text watcher is added, so rebinding a recycled row does not stack listeners.
        binding.root.linkifyAndWatch(hyperlinkListener)
    }
}
