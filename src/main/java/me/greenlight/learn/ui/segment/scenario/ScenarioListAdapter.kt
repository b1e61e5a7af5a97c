/*
 * Displays a list of plain strings, one text row per item. Lists given to submitList are diffed
 * with DIFF_CALLBACK, so only changed rows are rebound.
 */
package me.greenlight.learn.ui.segment.scenario

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.greenlight.learn.databinding.SegmentScenarioItemLayoutBinding

@StabilityInferred(parameters = 0)
class ScenarioListAdapter : ListAdapter<String, ScenarioListAdapter.ScenarioViewHolder>(DIFF_CALLBACK
) {

    @StabilityInferred(parameters = 0)
    class ScenarioViewHolder(val binding: SegmentScenarioItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(scenario: String) {
            binding.textViewScenario.text = scenario
        }
    }

    override fun onBindViewHolder(holder: ScenarioViewHolder, position: Int) {
        val scenario = getItem(position)
        holder.bind(scenario)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenarioViewHolder = ScenarioViewHolder(
        SegmentScenarioItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )


    companion object {
        // Both checks use string equality. An edited string therefore counts as a removal plus an
        // insertion, not an in-place change. Equal strings at different positions are treated as
        // the same item.
        val DIFF_CALLBACK: DiffUtil.ItemCallback<String> = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(
                oldItem: String, newItem: String
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: String, newItem: String
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
