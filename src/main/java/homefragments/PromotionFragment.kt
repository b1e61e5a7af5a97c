/*
 * Shows promotion messages as a plain vertical column, with one text row for each message taken
 * from the fragment's arguments.
 */
package homefragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment2
import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer

/** The bank's promotion messages for one place of the home page (arguments: PROMOTION_MESSAGES). */
class PromotionFragment : BaseFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Missing arguments or a missing list give no rows. A message with only a body shows
            // just the body; with both parts it shows the title, a line break, then the body.
            arguments?.getParcelableArrayList<MessageDataContainer>("PROMOTION_MESSAGES").orEmpty().forEach { message ->
                addView(TextView(context).apply { text = listOfNotNull(message.title, message.body).joinToString("\n") })
            }
        }
}
