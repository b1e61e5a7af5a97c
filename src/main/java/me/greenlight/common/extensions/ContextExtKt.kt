/*
 * Context helpers for walking the ContextWrapper chain to the hosting Activity, checking
 * permissions, copying to the clipboard, and launching call and share intents.
 * closeActivityIfNecessary finishes the host found by getFragmentActivity.
 */
package me.greenlight.common.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import java.io.File

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Returns the Settings.Secure ANDROID_ID; the lint suppression covers reading this device
 * identifier.
 */
@SuppressLint("HardwareIds")
fun Context.deviceId(): String = Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
)

fun Context.getActivity(): Activity? {
    var currentContext = this
    // The walk stops at the first context that is not a wrapper, the base at the bottom of the
    // chain, and then gives null.
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

@ExcludeFromGeneratedCoverageReport
fun Context.getFragmentActivity(): FragmentActivity {
    var context = this
    // There is no null exit here: reaching a context that is not a ContextWrapper throws
    // ClassCastException from the cast.
    while (true) {
        if (context is FragmentActivity) return context
        context = (context as ContextWrapper).baseContext
    }
}

fun Context.checkAllSelfPermissionsGranted(vararg permissions: String): Boolean =
        checkAllSelfPermissionsGranted(permissions.toList())

fun Context.checkAllSelfPermissionsGranted(permissions: List<String>): Boolean =
        permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

fun Context.copyToClipboard(label: CharSequence, text: CharSequence) {
    // If no clipboard service is returned, nothing is copied and no error is raised.
    ContextCompat.getSystemService(this, ClipboardManager::class.java)?.run {
        setPrimaryClip(ClipData.newPlainText(label, text))
    }
}

@ExcludeFromGeneratedCoverageReport
fun Context.closeActivityIfNecessary(shouldCloseActivity: Boolean, defaultBlock: () -> Unit) {
    if (shouldCloseActivity) getFragmentActivity().finish() else defaultBlock()
}

@ExcludeFromGeneratedCoverageReport
fun Context.callPhoneNumber(number: String) {
    // ACTION_CALL places the call without the dialer step, so it needs the CALL_PHONE permission
    // or startActivity throws SecurityException.
    Intent(Intent.ACTION_CALL).apply {
        data = Uri.parse("tel:$number")
    }.also(this::startActivity)
}

fun Context.requireActivity(): Activity {
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    // Same walk as getActivity, but a missing Activity is an error here instead of null.
    throw IllegalStateException("The context found is not an Activity")
}

@ExcludeFromGeneratedCoverageReport
fun Context.showFileChooser(title: String, file: File, shareType: String = "application/pdf") {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = shareType
    // The authority must match a FileProvider the app declares, and getUriForFile throws
    // IllegalArgumentException for a file outside its configured paths.
    intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                    this,
                    "${applicationContext.packageName}.fileprovider",
                    file
            )
    )
    startActivity(Intent.createChooser(intent, title))
}

@ExcludeFromGeneratedCoverageReport
fun Context.getMultiStyleSpanString(vararg textWithStyleResPairs: Pair<String, Int>): CharSequence {
    val builder = SpannableStringBuilder()
    // Pairs are appended in argument order, each text styled by its Int text-appearance resource;
    // with no pairs the builder stays empty.
    textWithStyleResPairs.forEach { (text, textAppearance) ->
        builder.append(
                SpannableString(text).withTextAppearance(
                        this@getMultiStyleSpanString,
                        textAppearance
                )
        )
    }
    return builder
}
