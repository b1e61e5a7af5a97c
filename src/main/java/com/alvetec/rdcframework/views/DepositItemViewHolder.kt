/*
 * Binds one deposit item, that is a front and back image pair plus an amount, to its list row,
 * together with a status line and an upload spinner. updateFromModel is the entry point: it
 * records the item, blanks and disables the row when there is no item or the user is not
 * REGISTERED, and otherwise asks DepositModel to load both images asynchronously through two
 * callbacks built in init. It then colours the borders by capture and error state and fills the
 * status line. Amount edits go back to the model through saveAmount, which is triggered by the IME
 * Done action, a released back key, or typing a second decimal digit at the end of the text. Taps
 * on the images, the take-photos button and the error group are logged and passed to the fragment.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.model.ErrorMessageFormatter
import com.alvetec.rdcframework.network.RemoteDepositService
import com.alvetec.rdcframework.utility.EventManager
import fragments.DepositFragmentInterface
import app.deposit.DepositViewModel

class DepositItemViewHolder(private val context: Context, private val fragment: DepositFragmentInterface, private val depositViewModel: DepositViewModel, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val depositModel: DepositModel
    private val style: ThemeSettings
    private val dimension: Float
    protected val takePhotosButton: MaterialButton
    protected val frontImage: BorderedImageView
    protected val backImage: BorderedImageView
    protected val backImageIcon: AppCompatImageButton
    private val amountLabel: AppCompatTextView
    protected val amountEdit: RDCEditText
    private val errorGroup: LinearLayout
    private val errorIcon: ImageView
    protected val errorInfoIcon: ImageView
    private val errorLabel: AppCompatTextView
    private val progressSpinner: ProgressBar
    /**
     * This listener is created once in init. updateFromModel attaches it to errorGroup only while
     * the item has errors or warnings, and detaches it otherwise.
     */
    private val errorInfoClickListener: View.OnClickListener
    /**
     * Holds the item from the last updateFromModel call. saveAmount writes the typed amount to
     * this item and does nothing while it is null.
     */
    private var currentItem: DepositItem?
    private val frontImageCallback: DepositItem.BitmapCallback
    /**
     * Both callbacks are built once and reused for every loadImage request. They write into this
     * holder's views whenever a bitmap is delivered.
     */
    private val backImageCallback: DepositItem.BitmapCallback
    /**
     * The whole bind runs inside a try block. An exception is printed, and binding stops at the
     * step that threw.
     */
    fun updateFromModel(item: DepositItem?) {
        currentItem = item
        try {
            if (depositModel.isLoggingEnabled) {
                currentItem?.let {
                    String.format("ViewHolderDepositItem: updateUIFromModel itemId=%d", it.getItemId())
                }
            }
            // The registration status is an enum, so it is compared by identity. Either condition
            // leads to the inert row below: both images cleared with border colour 0, listeners
            // removed, and the amount emptied and disabled.
            if (currentItem == null || depositModel.getRegistrationStatus() !== DepositModel.RDCRegistrationStatus.REGISTERED) {
                takePhotosButton.isEnabled = false
                takePhotosButton.alpha = 0.5f
                backImageIcon.isEnabled = false
                backImageIcon.alpha = 0.5f
                frontImage.setOnClickListener(null)
                frontImage.setImageBitmap(null)
                frontImage.setBorderColor(0)
                backImage.setOnClickListener(null)
                backImage.setImageBitmap(null)
                backImage.setBorderColor(0)
                amountEdit.isEnabled = false
                amountEdit.setText("")
                val selectedAccountId = depositModel.getSelectedAccountId().value
                // The "no account selected" hint appears only when the selected account id is
                // exactly -1. A null id or any other id leaves the icon hidden and the label
                // blank.
                if (selectedAccountId == null || selectedAccountId != -1) {
                    errorIcon.visibility = View.INVISIBLE
                    errorLabel.text = ""
                } else {
                    errorIcon.setImageDrawable(
                            ViewUtils.getTintedDrawable(context, R.drawable.rdc_info,
                                    style.resolveDisabledColor(context)))
                    errorIcon.visibility = View.VISIBLE
                    errorLabel.text = context.resources.getString(R.string.rdc_no_account_selected)
                }
                errorInfoIcon.visibility = View.INVISIBLE
                errorGroup.setOnClickListener(null)
                errorGroup.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                // This return skips image loading and listener wiring, so an inert row never
                // requests bitmaps.
                return
            }
            currentItem?.let {
                // Take-photos is enabled only while neither side is captured. For example, with
                // the front captured and the back not, this button is disabled and the back icon
                // below is enabled instead.
                takePhotosButton.isEnabled = !it.isFrontCaptured && !it.isBackCaptured
                takePhotosButton.setAlpha(if (takePhotosButton.isEnabled()) 1.0f else 0.5f)
                // The isIconsVisible setting chooses between the colour and the black-and-white
                // renditions. The bitmaps arrive later through frontImageCallback and
                // backImageCallback.
                if (style.isIconsVisible) {
                    depositModel.loadImage(it, DepositItem.RDCImageType.FRONTCOLOR, 0, frontImageCallback)
                    depositModel.loadImage(it, DepositItem.RDCImageType.BACKCOLOR, 0, backImageCallback)
                } else {
                    depositModel.loadImage(it, DepositItem.RDCImageType.FRONTBW, 0, frontImageCallback)
                    depositModel.loadImage(it, DepositItem.RDCImageType.BACKBW, 0, backImageCallback)
                }
                updateSpinner(item)
                backImageIcon.isEnabled = it.isFrontCaptured && !it.isBackCaptured
                backImageIcon.alpha = if (backImageIcon.isEnabled) 1.0f else 0.5f
                // The back thumbnail accepts taps only once the front has been captured.
                backImage.isEnabled = it.isFrontCaptured
                amountEdit.isEnabled = true
                // A positive amount is shown through the theme's currency format, and saveAmount
                // parses that form back when the text contains "$". A zero or negative amount
                // leaves the field empty.
                if (it.amount > 0.0) {
                    amountEdit.setText(style.getCurrencyFormat().format(it.amount))
                } else {
                    amountEdit.setText(String())
                }
                frontImage.setOnClickListener(View.OnClickListener { v: View? -> onFrontImageClick() })
                backImage.setOnClickListener(View.OnClickListener { v: View? -> onBackImageClick() })
                // Each border follows a fixed precedence: error before warning before success. A
                // side that has not been captured gets the disabled colour whatever its flags say.
                if (it.isFrontCaptured) {
                    if (it.hasFrontError) {
                        frontImage.setBorderColor(style.resolveErrorColor(context))
                    } else if (it.hasFrontWarning) {
                        frontImage.setBorderColor(style.resolveWarningColor(context))
                    } else {
                        frontImage.setBorderColor(style.resolveSuccessColor(context))
                    }
                } else {
                    frontImage.setBorderColor(style.resolveDisabledColor(context))
                }
                if (it.isBackCaptured) {
                    if (it.hasBackError) {
                        backImage.setBorderColor(style.resolveErrorColor(context))
                    } else if (it.hasBackWarning) {
                        backImage.setBorderColor(style.resolveWarningColor(context))
                    } else {
                        backImage.setBorderColor(style.resolveSuccessColor(context))
                    }
                } else {
                    backImage.setBorderColor(style.resolveDisabledColor(context))
                }
                val errorCount = it.errorCount
                val warningCount = it.warningCount
                // With no issues, the status line shows the first missing step in this order:
                // finished, front missing, back missing, amount missing. For example, both sides
                // captured with amount 0.0 gives "amount required" with a caution icon at alpha
                // 0.5. A negative amount with both sides captured falls to the last branch, which
                // hides the icon.
                if (errorCount == 0 && warningCount == 0) {
                    errorGroup.setOnClickListener(null)
                    errorGroup.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    errorInfoIcon.setImageDrawable(null)
                    errorInfoIcon.visibility = View.INVISIBLE
                    if (it.isFrontCaptured && it.isBackCaptured && it.amount > 0.0) {
                        errorLabel.text = context.resources.getString(R.string.rdc_image_ok)
                        errorIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_accept, style.resolveSuccessColor(context)))
                        errorIcon.visibility = View.VISIBLE
                        errorIcon.alpha = 1.0f
                    } else if (!it.isFrontCaptured) {
                        errorLabel.text = context.resources.getString(R.string.rdc_image_incomplete)
                        errorIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_info, style.resolveDisabledColor(context)))
                        errorIcon.visibility = View.VISIBLE
                        errorIcon.alpha = 0.5f
                    } else if (!it.isBackCaptured) {
                        errorLabel.text = context.resources.getString(R.string.rdc_image_back_image_reqd)
                        errorIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_info, style.resolveDisabledColor(context)))
                        errorIcon.visibility = View.VISIBLE
                        errorIcon.alpha = 0.5f
                    } else if (it.amount == 0.0) {
                        errorLabel.text = context.resources.getString(R.string.rdc_image_amount_reqd)
                        errorIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_caution, style.resolveWarningColor(context)))
                        errorIcon.visibility = View.VISIBLE
                        errorIcon.alpha = 0.5f
                    } else {
                        errorIcon.visibility = View.INVISIBLE
                    }
                    // let is inline, so this return leaves updateFromModel and skips the
                    // error-group setup below.
                    return
                }
                errorGroup.setOnClickListener(errorInfoClickListener)
                errorInfoIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_info, style.resolveBorderColor(context)))
                errorInfoIcon.visibility = View.VISIBLE
                // Errors win over warnings. The group background becomes the error colour with
                // alpha 12 out of 255, a faint tint.
                if (errorCount > 0) {
                    errorIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_stop, style.resolveErrorColor(context)))
                    errorIcon.contentDescription = context.resources.getString(R.string.rdc_error)
                    errorGroup.setBackgroundColor(ColorUtils.setAlphaComponent(style.errorColor, 12))
                    // A single error shows its own text, taken from the first primary message and,
                    // when there is none, from the first secondary message.
                    if (errorCount == 1) {
                        val primaryMessage = it.primaryMessages.firstOrNull()
                        if (primaryMessage != null) {
                            errorLabel.text = ErrorMessageFormatter.format(context, true, primaryMessage)
                        } else {
                            val secondaryMessage = it.secondaryMessages.firstOrNull()
                            if (secondaryMessage != null) {
                                errorLabel.text = ErrorMessageFormatter.format(context, false, secondaryMessage)
                            }
                        }
                    } else {
                        // With more than one error, the plural string gets the count twice: once
                        // to pick the quantity form and once as the format argument. For example,
                        // 3 gives the "other" form with 3 filled in.
                        errorLabel.text = context.resources.getQuantityString(R.plurals.rdc_image_errors,
                                errorCount, errorCount)
                    }
                } else {
                    errorIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_caution, style.resolveWarningColor(context)))
                    errorIcon.setContentDescription(context.resources.getString(R.string.rdc_warning))
                    errorGroup.setBackgroundColor(ColorUtils.setAlphaComponent(style.warningColor, 12))
                    // Warnings follow the same single-message and plural rules as errors above.
                    if (warningCount == 1) {
                        val primaryMessage = it.primaryMessages.firstOrNull()
                        if (primaryMessage != null) {
                            errorLabel.text = ErrorMessageFormatter.format(context, true, primaryMessage)
                        } else {
                            val secondaryMessage = it.secondaryMessages.firstOrNull()
                            if (secondaryMessage != null) {
                                errorLabel.text = ErrorMessageFormatter.format(context, false, secondaryMessage)
                            }
                        }
                    } else {
                        errorLabel.text = context.resources.getQuantityString(R.plurals.rdc_image_warnings,
                                warningCount, warningCount)
                    }
                }
                // The error and warning icons are drawn at full alpha, unlike the 0.5 alpha used
                // for the incomplete-step hints.
                errorIcon.setVisibility(View.VISIBLE)
                errorIcon.setAlpha(1.0f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A front tap calls takePhotos with true and a back tap calls it with false; both pass false
     * as the second argument.
     */
    private fun onFrontImageClick() {
        EventManager.log(EventManager.RDCUserEvents.takePhotosFront)
        fragment.takePhotos(true, false)
    }

    private fun onBackImageClick() {
        EventManager.log(EventManager.RDCUserEvents.takePhotosBack)
        fragment.takePhotos(false, false)
    }

    private fun saveAmount() {
        try {
            if (currentItem == null) {
                return
            }
            val sBuilder = StringBuilder(amountEdit.getText().toString())
            if (sBuilder.contains("$")) {
                val number = style.getCurrencyFormat().parse(sBuilder.toString())
                sBuilder.setLength(0)
                sBuilder.append(number!!.toString())
            }
            var amount = 0.0
            // An empty field saves 0.0. For example, "12.50" saves 12.5.
            if (sBuilder.length > 0) {
                amount = sBuilder.toString().toDouble()
            }
            ViewUtils.hideKeyboard(context, amountEdit)
            amountEdit.clearFocus()
            val deposit = depositViewModel.getAccount()?.value
            if (deposit == null) {
                return
            }
            depositModel.updateAmount(deposit, currentItem!!, amount)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the Done action is consumed. Any other action returns false, so the editor's default
     * handling still runs.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveAmount()
            return true
        }
        return false
    }

    private fun onTakePhotosClick() {
        EventManager.log(EventManager.RDCUserEvents.takePhotos)
        fragment.takeAllPhotos()
    }

    private fun onErrorInfoClick() {
        tooltip.Tooltips.show(context, "settings.deposit.showErrorDetailsTooltip")
        fragment.showErrorDetails()
    }

    /**
     * The spinner is visible while RemoteDepositService reports this item as uploading. A null
     * item throws at the !! check.
     */
    fun updateSpinner(item: DepositItem?) {
        val service = RemoteDepositService.instance
        if (service.isUploading(item!!)) {
            progressSpinner.visibility = View.VISIBLE
        } else {
            progressSpinner.visibility = View.INVISIBLE
        }
    }

    /**
     * Views are looked up and themed first, then the listeners are wired, and the bitmap callbacks
     * are built last. The callbacks refer to the image and button fields, so those must already be
     * assigned.
     */
    init {
        currentItem = null
        depositModel = DepositModel.getInstance()
        style = ThemeSettings.getInstance()
        dimension = style.getScreenDensity(context)
        takePhotosButton = itemView.findViewById<MaterialButton>(R.id.buttonTakePhotos)
        takePhotosButton.setTextColor(style.resolveBorderColor(context))
        takePhotosButton.setOnClickListener(View.OnClickListener { v: View? -> onTakePhotosClick() })
        // One empty state set matches every view state, so the icon keeps the border colour
        // whether the button is enabled, pressed or disabled.
        takePhotosButton.setIconTint(ColorStateList(
                arrayOf<IntArray>(intArrayOf()),
                intArrayOf(style.resolveBorderColor(context))
        ))
        frontImage = itemView.findViewById<BorderedImageView>(R.id.frontImage)
        frontImage.setBackgroundColor(style.resolveBackgroundColor(context))
        backImage = itemView.findViewById<BorderedImageView>(R.id.backImage)
        backImage.setBackgroundColor(style.resolveBackgroundColor(context))
        backImageIcon = itemView.findViewById<AppCompatImageButton>(R.id.backImageIcon)
        // The back icon starts disabled and is enabled only by updateFromModel, once the front is
        // captured and the back is not.
        backImageIcon.setEnabled(false)
        backImageIcon.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.rdc_add_a_photo,
                style.resolveBorderColor(context)))
        val frontImageLabel = itemView.findViewById<AppCompatTextView>(R.id.frontImageLabel)
        // The label lookups are null-checked, so layouts that leave out these labels still bind.
        frontImageLabel?.let {
            ViewUtils.setTypefaceIfNotNull(frontImageLabel, style.getSecondaryTypeface())
        }
        val backImageLabel = itemView.findViewById<AppCompatTextView>(R.id.backImageLabel)
        backImageLabel?.let {
            ViewUtils.setTypefaceIfNotNull(backImageLabel, style.getSecondaryTypeface())
        }
        amountLabel = itemView.findViewById<AppCompatTextView>(R.id.labelAmount)
        amountEdit = itemView.findViewById<RDCEditText>(R.id.editAmount)
        amountEdit.setOnEditorActionListener(OnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) })
        // Releasing the back key while editing saves the amount, so closing the keyboard with back
        // keeps what was typed.
        amountEdit.setKeyImeListener(object : RDCEditText.KeyImeListener {
            override fun onKeyIme(keyCode: Int, event: KeyEvent?) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                    saveAmount()
                }
            }
        })
        // Saves automatically once two decimal digits are typed at the end. onTextChanged sets the
        // flag and afterTextChanged acts on it. The flag is reset on every change, so each save
        // needs a new qualifying keystroke.
        amountEdit.addTextChangedListener(object : TextWatcher {
            var decimalEntered = false
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                decimalEntered = false
                val str = s.toString()
                if (str.isEmpty()) {
                    return
                }
                // Trailing empty parts are dropped, so "12." splits into one part and does not
                // qualify.
                val split = str.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size >= 2) {
                    // Typing "0" after "12.5" gives "12.50" with start 4, which is length minus 1,
                    // so the amount is saved. Typing "12.5" alone does not qualify, because only
                    // one digit follows the dot.
                    if (split[1].length == 2 && start == str.length - 1) {
                        decimalEntered = true
                    }
                }
            }

            override fun afterTextChanged(e: Editable) {
                if (decimalEntered) {
                    saveAmount()
                }
            }
        })
        errorGroup = itemView.findViewById<LinearLayout>(R.id.groupErrors)
        errorIcon = itemView.findViewById<ImageView>(R.id.iconError)
        errorInfoIcon = itemView.findViewById<ImageView>(R.id.iconErrorInfo)
        errorLabel = itemView.findViewById<AppCompatTextView>(R.id.labelError)
        progressSpinner = itemView.findViewById<ProgressBar>(R.id.spinner)
        progressSpinner.visibility = View.INVISIBLE
        errorInfoClickListener = View.OnClickListener { v: View? -> onErrorInfoClick() }
        ViewUtils.setTypefaceIfNotNull(amountLabel, style.getSecondaryTypeface())
        ViewUtils.setTypefaceIfNotNull(amountEdit, style.getTitleTypeface())
        ViewUtils.setTypefaceIfNotNull(errorLabel, style.getTitleTypeface())
        amountLabel.setTextColor(style.resolveInactiveColor(context))
        amountEdit.setTextColor(style.resolveBorderColor(context))
        errorLabel.setTextColor(style.resolveDisabledColor(context))
        // A delivered front bitmap replaces the take-photos button. A null bitmap clears the image
        // and shows the button again.
        frontImageCallback = object : DepositItem.BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                if (bitmap != null) {
                    frontImage.setImageBitmap(bitmap)
                    takePhotosButton.visibility = View.INVISIBLE
                } else {
                    frontImage.setImageDrawable(null)
                    takePhotosButton.visibility = View.VISIBLE
                }
            }
        }
        // A loaded back bitmap is not displayed itself. Instead the thumbnail shows a thumbs-up
        // drawable tinted with the theme's secondary text colour at alpha 128, and the add-photo
        // icon is hidden.
        backImageCallback = object : DepositItem.BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                if (bitmap != null) {
                    val secondaryTextColor = ViewUtils.getThemeColor(context, android.R.attr.textColorSecondary)
                    // mutate gives this drawable its own state, so the colour filter and alpha do
                    // not carry over to other uses of the same resource.
                    val imageDrawable = ContextCompat.getDrawable(context, R.drawable.rdc_thumbs_up)!!.mutate()
                    imageDrawable.colorFilter = PorterDuffColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_IN)
                    imageDrawable.alpha = 128
                    backImage.setImageDrawable(imageDrawable)
                    backImageIcon.visibility = View.INVISIBLE
                } else {
                    backImage.setImageDrawable(null)
                    backImageIcon.visibility = View.VISIBLE
                }
            }
        }
    }
}
