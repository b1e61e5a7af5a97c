package tooltip

import android.content.Context
import android.widget.Toast
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositModel
import settings.SettingsHelper

/** One-time hints: each key's hint shows the first time only, then its flag is kept in the settings. */
object Tooltips {
    private val texts = mapOf(
        "settings.deposit.showErrorDetailsTooltip" to R.string.rdc_tooltip_error_details,
        "settings.deposit.showAddItemTooltip" to R.string.rdc_tooltip_add_item
    )

    @JvmStatic
    fun show(context: Context, key: String) {
        val settings = DepositModel.getInstance().settings
        if (SettingsHelper.instance.isFlagSet(settings, key)) return
        texts[key]?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        SettingsHelper.instance.setFlag(settings, key)
    }
}
