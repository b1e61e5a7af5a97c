/*
 * Shows a congratulations dialog with a transparent window, fills it from the view model's current
 * CongratsFlyUpViewState, and logs view, button-tap and share-target events by dispatching actions
 * to that view model. show() reads the state and passes its fields to setData, which binds the
 * image and texts, turns pattern matches in the description into links, and wires the button to
 * open a share chooser. showShareIntent registers a receiver that the chooser reaches through a
 * PendingIntent broadcast, and the receiver unregisters itself after one delivery. The chooser
 * activity's outcome reaches onActivityResult as a Boolean.
 */
package me.greenlight.learn.ui.reward.congratsflyup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import me.greenlight.common.utils.GLLog
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.databinding.FlyUpCongratsModalBinding
import java.util.regex.Matcher
import java.util.regex.Pattern

@ExcludeFromGeneratedCoverageReport(reason = "There are no existing unit tests.")
class CongratsFlyUp(
    private val context: Context,
    registry: ActivityResultRegistry,
    var profileType: String,
    private val congratsFlyUpViewModel: CongratsFlyUpViewModel,
    var onActivityResult: ((Boolean) -> Unit)? = null,
) {
    companion object {
        private const val TAG = "CongratsFlyUpDialog"

        /**
         * The action must match the IntentFilter that showShareIntent registers the receiver with,
         * or the chooser's broadcast never reaches it.
         */
        private const val BROADCAST_ACTION = "me.greenlight.SHARE"
        private const val BROADCAST_REQUEST_CODE = 100

        private const val REGISTRY_KEY = "REGISTRY_KEY"
    }

    private val binding = FlyUpCongratsModalBinding.inflate(LayoutInflater.from(context))
    private val dialog = AlertDialog.Builder(context).create()

    /**
     * Registered at construction; the callback passes true only for Activity.RESULT_OK, so a
     * cancelled chooser reports false.
     */
    private val activityForResult: ActivityResultLauncher<Intent> =
        registry.register(REGISTRY_KEY, ActivityResultContracts.StartActivityForResult()) {
            onActivityResult?.invoke(it.resultCode == Activity.RESULT_OK)
        }

    // Receives the component chosen in the share chooser and logs it.
    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    // Logging happens only when the chooser attached the chosen component; a
                    // broadcast without it logs nothing.
                    val input = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)

                    input?.let {
                        congratsFlyUpViewModel.dispatch(
                            CongratsFlyUpUserAction.LogAppSelectedEvent(
                                it.packageName,
                                profileType,
                                LearnSDK.returnLearnProfileId()
                            )
                        )
                    }
                }
                // Runs after every delivery, including a null intent, so each registration in
                // showShareIntent is matched by one unregistration.
                context?.unregisterReceiver(this)
            }
        }
    }

    init {
        dialog.setView(binding.root)
        // The transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Compiles a regex from resources and wraps every match in a ClickableSpan that opens one
     * fixed URL; with two matches, both spans open the same link.
     */
    private fun makeLink(descriptionText: String) {
        val pattern = context.getString(R.string.congrats_default_description_link_pattern)
        val spannableString = SpannableString(descriptionText)
        val m: Matcher = Pattern.compile(pattern).matcher(spannableString)

        // Iterate over all occurrences of the pattern
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            val clickableTextColor = context.getColor(R.color.gray_text)

            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url = context.getString(R.string.congrats_default_description_link)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = clickableTextColor
                        ds.isUnderlineText = true
                    }
                },
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.textViewDescription.text = spannableString
        // Taps reach a ClickableSpan only through LinkMovementMethod, and the transparent
        // highlight hides the tint shown while pressing.
        binding.textViewDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewDescription.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }

    fun dismiss() {
        context.unregisterReceiver(receiver)
        dialog.dismiss()
    }

    fun setData(image: String, title: String, subtitle: String, buttonText: String) {
        binding.apply {
            Glide.with(context)
                .load(image)
                .placeholder(R.drawable.level_up_place_holder)
                .into(imageViewBackground)

            // A blank argument leaves the layout's default text in place.
            if (title.isNotBlank()) {
                textViewTitle.text = title
            }
            if (subtitle.isNotBlank()) {
                textViewBody.text = subtitle
            }
            if (buttonText.isNotBlank()) {
                buttonAction.text = buttonText
            }

            // The CTA is logged before sharing, and the dialog is dismissed even when reading the
            // state fails.
            buttonAction.setOnClickListener {
                congratsFlyUpViewModel.dispatch(CongratsFlyUpUserAction.LogCTAEvent)
                try {
                    // The cast throws if the value is null or another type, and the catch below
                    // logs this instead of opening the chooser.
                    val state = congratsFlyUpViewModel.state.value as CongratsFlyUpViewState
                    showShareIntent(state.shareMessage)
                } catch (e: Exception) {
                    GLLog.d(TAG, e.message ?: "CongratsFlyUpViewModel state is empty.")
                }
                dialog.dismiss()
            }
            textViewDescription.text = context.getString(R.string.congrats_default_description)
            // The description is set from resources first, then read back so makeLink can add
            // spans to that text.
            makeLink(textViewDescription.text.toString())
        }
    }

    fun show() {
        // This cast is unguarded, so the state must already hold a CongratsFlyUpViewState before
        // show is called.
        val state = congratsFlyUpViewModel.state.value as CongratsFlyUpViewState
        congratsFlyUpViewModel.dispatch(CongratsFlyUpUserAction.LogModalViewedEvent(state.description, profileType))

        setData(state.image, state.title, state.subtitle, state.buttonText)
        dialog.show()
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun showShareIntent(shareMessage: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, shareMessage)

        // An event with an empty channel is logged before the chooser opens, and the receiver logs
        // a second event with the package name once a target is chosen.
        congratsFlyUpViewModel.dispatch(
            CongratsFlyUpUserAction.LogAppSelectedEvent("", profileType, LearnSDK.returnLearnProfileId())
        )
        // From API 34 an export flag is passed, and NOT_EXPORTED limits the receiver to broadcasts
        // from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(receiver, IntentFilter(BROADCAST_ACTION), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(BROADCAST_ACTION))
        }

        // PendingIntent
        val chosenComponentIntent = Intent(BROADCAST_ACTION)

        val senderIntent: Intent
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                PendingIntent.getBroadcast(context, BROADCAST_REQUEST_CODE, chosenComponentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(context, BROADCAST_REQUEST_CODE, chosenComponentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        senderIntent = Intent.createChooser(share, "", pendingIntent.intentSender)

        // If no activity handles a text/plain send, the chooser is not launched and the receiver
        // is removed here, since no broadcast will come to unregister it.
        if (share.resolveActivity(context.packageManager) != null) {
            activityForResult.launch(senderIntent)
        } else {
            context.unregisterReceiver(receiver)
        }
    }
}
