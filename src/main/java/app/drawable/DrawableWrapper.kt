package app.drawable

import android.graphics.drawable.Drawable

/**
 * An interface to be implemented by a drawable wrapper.
 *
 */
interface DrawableWrapper {

    /** Returns the wrapped drawable. */
    fun getDrawable(): Drawable

    /**
     * Replaces the current wrapped drawable.
     * @param newDrawable New drawable to be wrapped.
     * @return The old wrapped drawable.
     */
    fun replaceDrawable(newDrawable: Drawable): Drawable
}
