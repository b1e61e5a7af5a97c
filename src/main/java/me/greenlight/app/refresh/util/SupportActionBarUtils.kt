/*
 * Hides or shows the support action bar; the Fragment versions forward to the host
 * AppCompatActivity, whose versions act only when the current visibility differs.
 */
package me.greenlight.app.refresh.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Does nothing if the fragment has no activity or its activity is not an AppCompatActivity.
 */
fun Fragment.hideToolbar() {
    (activity as? AppCompatActivity)?.hideToolbar()
}

fun Fragment.showToolbar() {
    (activity as? AppCompatActivity)?.showToolbar()
}

fun AppCompatActivity.hideToolbar() {
    supportActionBar?.let { supportActionBar -> if (supportActionBar.isShowing) supportActionBar.hide() }
}

fun AppCompatActivity.showToolbar() {
    supportActionBar?.let { supportActionBar -> if (!supportActionBar.isShowing) supportActionBar.show() }
}
