package com.alvetec.rdcframework.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** An edit field that tells its listener of keys the keyboard sees first, such as back closing it. */
class RDCEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface KeyImeListener {
        fun onKeyIme(keyCode: Int, event: KeyEvent?)
    }

    private var keyImeListener: KeyImeListener? = null

    fun setKeyImeListener(listener: KeyImeListener?) {
        keyImeListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        keyImeListener?.onKeyIme(keyCode, event)
        return super.onKeyPreIme(keyCode, event)
    }
}
