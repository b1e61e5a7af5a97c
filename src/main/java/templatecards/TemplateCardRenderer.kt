package templatecards

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.banking.home.models.TemplateCardModel
import com.bumptech.glide.Glide

/** Shows a template card (the bank's image that opens its link) in [frame]; a card without content hides it. */
class TemplateCardRenderer(private val frame: FrameLayout) {

    interface Listener {
        fun onLinkClicked(link: String)
    }

    fun render(model: TemplateCardModel?, listener: Listener) {
        frame.removeAllViews()
        if (model == null || !model.hasContent()) {
            frame.visibility = View.GONE
            return
        }
        val image = ImageView(frame.context).apply {
            adjustViewBounds = true
            setOnClickListener { listener.onLinkClicked(model.clickUrl!!) }
        }
        frame.addView(image)
        frame.visibility = View.VISIBLE
        Glide.with(frame.context.applicationContext).load(model.imageUrl).into(image)
    }
}
