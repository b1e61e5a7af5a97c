/*
 * Turns an ActivityResult from GreenlightAdapterActivity back into its identifier and data bundle,
 * using the keys that setHostResult writes.
 */
package me.greenlight.partner.ui.legacy

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.result.ActivityResult
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal data class GreenlightAdapterActivityResult(
    val id: String,
    val data: Bundle,
)

@get:ExcludeFromGeneratedCoverageReport
internal val ActivityResult.greenlightAdapterActivityResult: GreenlightAdapterActivityResult?
    get() = if (resultCode == RESULT_OK) {
        val id = data?.getStringExtra(GREENLIGHT_ADAPTER_RESULT_IDENTIFIER_KEY) ?: ""
        val data = data?.getBundleExtra(GREENLIGHT_ADAPTER_RESULT_DATA_KEY) ?: Bundle()
        GreenlightAdapterActivityResult(id, data)
    } else {
        null
    }
