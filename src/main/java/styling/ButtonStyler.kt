package styling

import android.content.Context
import com.google.android.material.button.MaterialButton

/** The host's styling of the framework's buttons. */
interface ButtonStyler {
    fun styleOutlined(context: Context, button: MaterialButton)

    fun styleFilled(context: Context, button: MaterialButton)
}
