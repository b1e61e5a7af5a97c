/*
 * Fills a RecyclerView with one text row per string, each bound through HyperlinkViewHolder with
 * the shared listener so taps on bracketed links report their action.
 */
package ui.hyperlink

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.TextHyperlinkBinding
import ui.common.HyperlinkListener

class HyperlinkAdapter(private val texts: List<String>, val hyperlinkListener: HyperlinkListener) : RecyclerView.Adapter<HyperlinkViewHolder>() {
    override fun getItemCount(): Int {
        return texts.size
    }

    override fun onBindViewHolder(holder: HyperlinkViewHolder, position: Int) {
        holder.bind(texts[position], hyperlinkListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HyperlinkViewHolder {
        // Inflated without the parent, so the row root's layout attributes are not applied.
        val binding = TextHyperlinkBinding.inflate(LayoutInflater.from(parent.context))

        return HyperlinkViewHolder(binding)
    }
}
