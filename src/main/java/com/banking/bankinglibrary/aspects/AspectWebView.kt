package com.banking.bankinglibrary.aspects

import android.content.Context
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.banking.core.models.response.AspectsResponseModel

/** One aspect of the home page: a web panel showing the aspect's page, placed in the aspects container. */
class AspectWebView(context: Context) : WebView(context) {
    private var mobileAspectId: String? = null

    fun getMobileAspectId(): String? = mobileAspectId

    fun setMobileAspectId(id: String) {
        mobileAspectId = id
    }

    fun setAspect(aspect: AspectsResponseModel.Aspect) {
        contentDescription = aspect.title
        aspect.url?.let(::loadUrl)
    }

    /** Sizes the panel to the container's width. */
    fun attachTo(container: ConstraintLayout) {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        id = generateViewId()
    }
}
