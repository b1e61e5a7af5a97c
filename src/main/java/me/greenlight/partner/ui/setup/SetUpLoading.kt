/*
 * Maps a loading-type id string to the placeholder composable it draws; each subclass pairs a
 * fixed id with its UI.
 */
package me.greenlight.partner.ui.setup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.partner.ui.childdashboard.ChildDashboardLoading
import me.greenlight.partner.ui.compose.components.loading.ListLoading

sealed class SetUpLoading(val id: String) {
    @Composable
    abstract fun Show(modifier: Modifier)

    object Default : SetUpLoading("default") {
        @Composable
        override fun Show(modifier: Modifier) {
            ListLoading(modifier)
        }
    }

    object ChildDashboard : SetUpLoading("child-dashboard") {
        @Composable
        override fun Show(modifier: Modifier) {
            ChildDashboardLoading(modifier)
        }
    }

    companion object {
        // Unknown ids fall back to the default loading.
        fun getLoadingById(id: String): SetUpLoading {
            // Only ids in this list can be resolved, so any new subclass must be added here.
            return listOf(Default, ChildDashboard).find { it.id == id } ?: Default
        }
    }
}
