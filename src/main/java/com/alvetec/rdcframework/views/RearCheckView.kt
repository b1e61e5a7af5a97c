/*
 * Draws the back of a check and can animate handwriting onto it. onMeasure fixes the height at
 * width / 2.3. The first onDraw builds the paints and derives text sizes and line spacing from
 * that size, then rotates the canvas 90 degrees so the endorsement strip runs down the view's
 * height. advanceAnimation steps animationState through normal, signature and endorsement, and
 * starts animationRunnable on the main-thread handler. That runnable redraws every charDelay ms
 * and raises charIndex, which drawSignature and drawAnimatedText read to decide how much text to
 * show. getAnimationTime reports how long the longer string takes.
 */
package com.alvetec.rdcframework.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.CameraInstructionStates
import com.alvetec.rdcframework.model.DepositModel

/**
 * Cute little thing for drawing the back of the check as a view.
 */
class RearCheckView : View {
    /**
     * Bound to the main looper in setup, so animationRunnable and its invalidate calls run on the
     * UI thread.
     */
    lateinit var mHandler: Handler
    /**
     * Set only by onMeasure; viewHeight is always viewWidth / 2.3 truncated, so a view 1080 wide
     * is 469 high.
     */
    private var viewHeight = 0
    private var viewWidth = 0
    private var paint: Paint? = null
    private var textPaint: TextPaint? = null
    private var rect: Rect? = null
    private var headerTypeface: Typeface? = null
    private var signatureTypeface: Typeface? = null
    private var endorsementTypeface: Typeface? = null
    private var rearBackgroundColor = 0
    private var endorseTextColor = 0
    private var handwritingColor = 0
    private var lineColor = 0
    private var strokeWidth = 0f
    private var headerTextSize = 0f
    private var endorsementTextSize = 0f
    private var signatureTextSize = 0f
    /**
     * Gap between endorsement lines, 5% of the width (54 px for 1080). drawAnimatedText also steps
     * each wrapped row by it, so rows land on successive lines.
     */
    var mLineSpacing = 0f
    /**
     * Overwritten during every draw with 15% of the text size being placed, and used to lift that
     * text's baseline off its line.
     */
    var padding = 0f
    /**
     * Typewriter position: animationRunnable raises it and both draw helpers read it.
     * drawSignature can also clamp it to the signature length.
     */
    private var charIndex = 0
    /**
     * Holds whichever string the latest draw step assigned. drawEndorsement runs last, so after a
     * full draw this is the endorsement, and animationRunnable's stop test uses its length.
     */
    private var animatedText: String = ""
    /**
     * Milliseconds between animation frames.
     */
    private val charDelay = 50
    lateinit var signature: String
    lateinit var endorsement: String
    private var animationState = CameraInstructionStates.INSTRUCTION_STATE_NORMAL

    constructor(context: Context) : super(context) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setup(context)
    }

    // endorsement text
    private fun drawEndorsement(canvas: Canvas, x: Float, y: Float) {
        textPaint?.apply {
            color = handwritingColor
            typeface = endorsementTypeface
            textSize = endorsementTextSize

            with(canvas) {
                save()
                // Translating lets drawAnimatedText place text from (0, 0); save and restore undo
                // the translation afterwards.
                translate(x, y)
                // The endorsement animates only in STEP2; in any other state drawAnimatedText
                // draws it in full.
                drawAnimatedText(
                    (animationState == CameraInstructionStates.INSTRUCTION_STATE_STEP2),
                    this@apply,
                    endorsement,
                    this
                )
                restore()
            }
        }
    }

    // signature text
    private fun drawSignature(canvas: Canvas, x: Float, y: Float) {
        textPaint?.apply {
            color = handwritingColor
            typeface = signatureTypeface
            textSize = signatureTextSize

            // Only STEP1 reveals the signature gradually. The clamp keeps substring within range,
            // so a 4-character signature shows charIndex characters, up to 4.
            if (animationState == CameraInstructionStates.INSTRUCTION_STATE_STEP1) {
                animatedText = signature
                if (charIndex > signature.length) {
                    charIndex = animatedText.length
                }
                val subText = animatedText.substring(0, charIndex)
                canvas.drawText(subText, x, y, this)
            } else {
                canvas.drawText(signature, x, y, this)
            }
        }
    }

    private fun setup(context: Context) {
        val settings = ThemeSettings.getInstance()
        val depositModel = DepositModel.getInstance()
        mHandler = Handler(Looper.getMainLooper())

        endorseTextColor = Color.LTGRAY
        rearBackgroundColor = ContextCompat.getColor(context, R.color.rdcRearCheckBackground)
        lineColor = Color.LTGRAY
        handwritingColor = ContextCompat.getColor(context, R.color.rdcColorCheckHandwriting)
        headerTypeface = Typeface.create("Helvetica", Typeface.NORMAL)
        signatureTypeface = Typeface.create("cursive", Typeface.NORMAL)
        endorsementTypeface = Typeface.create("casual", Typeface.NORMAL)

        // signature comes from a string resource. endorsement is the first entry of DepositModel's
        // instructions, or a default resource string when that list is empty.
        signature = resources.getString(R.string.rdc_endorsement_signature)
        val defaultInstruction =
            if (depositModel.instructions.isEmpty()) this.context.resources.getString(
                R.string.rdc_endorsement_instruction_default
            ) else depositModel.instructions[0]
        endorsement = java.lang.String.format("%s", defaultInstruction)
        // One density-independent pixel, scaled by ThemeSettings' screen density.
        strokeWidth = 1 * settings.getScreenDensity(context)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Paints, rect and sizes are built once, on the first draw, from the size onMeasure left.
        // Later size changes do not recompute them.
        if (paint == null) {
            paint = Paint()
            textPaint = TextPaint()
            rect = Rect(0, 0, viewWidth, viewHeight)

            // Sizes scale with the height; for a 469 px tall view they are header 16.4,
            // endorsement 28.1 and signature 56.3.
            headerTextSize = viewHeight * 0.035f
            endorsementTextSize = viewHeight * 0.06f
            signatureTextSize = viewHeight * 0.12f
            mLineSpacing = viewWidth * 0.050f
        }
        paint?.apply {
            style = Paint.Style.FILL
            color = rearBackgroundColor
            canvas.drawRect(rect!!, this)

            style = Paint.Style.STROKE
            color = Color.DKGRAY
            strokeWidth = this@RearCheckView.strokeWidth
            canvas.drawRect(rect!!, this)

            // After rotate(90f) a point (x, y) lands on screen at (-y, x): x runs down the view's
            // height and negative y runs rightward across its width. So y = -0.92 * viewWidth is
            // 92% of the way across, and each line spans 2% to 98% of the height.
            canvas.rotate(90f)
            style = Paint.Style.STROKE
            color = lineColor
            strokeWidth = this@RearCheckView.strokeWidth
            var lineStartX: Float = viewHeight * 0.020f
            var lineStartY = -0.92f * viewWidth
            var lineEndX = (viewHeight * 0.98).toInt().toFloat()
            var lineEndY = lineStartY
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, this)

            // Each of the next three lines steps left by mLineSpacing, giving four in all; at
            // width 1080 they sit at screen x 993.6, 939.6, 885.6 and 831.6.
            lineStartY += mLineSpacing
            lineEndY += mLineSpacing
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, this)

            lineStartY += mLineSpacing
            lineEndY += mLineSpacing
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, this)

            lineStartY += mLineSpacing
            lineEndY += mLineSpacing
            canvas.drawLine(
                lineStartX,
                lineStartY, lineEndX, lineEndY, this
            )
        }
        textPaint?.apply {
            style = Paint.Style.FILL
            color = endorseTextColor

            isAntiAlias = true
            typeface = headerTypeface
            textSize = headerTextSize
            // The header sits beyond the first line, at 98% of the width.
            canvas.drawText(
                "ENDORSE CHECK HERE", 0.020f * viewHeight,
                -0.98f * viewWidth, this
            )

            var s = "DO NOT WRITE, SIGN, OR STAMP BELOW THIS LINE"
            // Centred along the height by subtracting half its measured width from half the
            // height; placed at 75% of the width, past the last line.
            canvas.drawText(
                s, (viewHeight / 2.0f) - measureText(s) / 2.0f,
                -0.75f * viewWidth, this
            )

            // signature text
            padding = signatureTextSize * .15f
            // The signature baseline sits padding above the first line, indented by half the
            // signature text size.
            drawSignature(
                canvas, 0.020f * viewHeight + signatureTextSize * .5f,
                -0.92f * viewWidth - padding
            )

            // instruction text
            padding = endorsementTextSize * .15f
            // The endorsement starts on the second line, and wrapped rows fall on the third and
            // fourth.
            drawEndorsement(
                canvas, 0.020f * viewHeight + endorsementTextSize * 0.5f,
                -0.92f * viewWidth + mLineSpacing - padding
            )
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored; height always follows the given width.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = (viewWidth / 2.3f).toInt()

        setMeasuredDimension(viewWidth, viewHeight)
    }


    // Typewriter text for the endorsements
    private fun drawAnimatedText(isAnimated: Boolean, paint: TextPaint, text: String, canvas: Canvas) {
        // mXPos and mYPos are offsets from the translated origin. mCp counts character positions
        // drawn so far, spaces included.
        var mXPos = 0
        var mYPos = 0
        var mCp = 0
        animatedText = text

        // Splits on single spaces and drops trailing empty pieces.
        val words: Array<String?> =
            " ".toRegex().split(text).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (s in words) {
            // Wraps before any word whose full width would pass 90% of the height. The width is
            // measured whether or not the text is animated, so words do not shift as they appear.
            if (mXPos + paint.measureText(s) > viewHeight * 0.90f) {
                mYPos = (mYPos + mLineSpacing).toInt()
                mXPos = 0
            }
            for (c in s!!.toCharArray()) {
                // While animating, a character is drawn only if its position mCp is at most
                // charIndex, so charIndex + 1 positions show: with charIndex 2, "Sign here" shows
                // "Sig". The break ends only the current word; the space after it is still drawn
                // and counted, and each later word stops at its first character.
                if (charIndex < mCp && isAnimated) {
                    break
                } else {
                    canvas.drawText("" + c, mXPos.toFloat(), mYPos.toFloat(), paint)
                    mXPos = (mXPos + paint.measureText("" + c)).toInt()
                    mCp++
                }
            }
            // The space moves the pen and counts as one position, keeping mCp in step with the
            // string's character indices.
            canvas.drawText(" ", mXPos.toFloat(), mYPos.toFloat(), paint)
            mXPos = (mXPos + paint.measureText(" ")).toInt()
            mCp++
        }
    }

    /**
     * Each run schedules a redraw, reposts itself while charIndex is below animatedText's length,
     * then increments. The last run leaves charIndex at length + 1.
     */
    private val animationRunnable: Runnable = object : Runnable {
        override fun run() {
            invalidate()
            if (charIndex < animatedText.length) {
                mHandler.postDelayed(this, charDelay.toLong())
            }
            charIndex++
        }
    }

    fun advanceAnimation() {
        // INSTRUCTION_STATE_STEP1 animates the signature, INSTRUCTION_STATE_STEP2 the endorsement
        animationState = when (animationState) {
            CameraInstructionStates.INSTRUCTION_STATE_NORMAL -> CameraInstructionStates.INSTRUCTION_STATE_STEP1
            CameraInstructionStates.INSTRUCTION_STATE_STEP1 -> CameraInstructionStates.INSTRUCTION_STATE_STEP2
            CameraInstructionStates.INSTRUCTION_STATE_STEP2 -> CameraInstructionStates.INSTRUCTION_STATE_NORMAL
            else -> animationState
        }

        // Resetting to 0 and removing pending callbacks keeps a single runnable chain. In NORMAL
        // nothing is posted, so both strings draw in full on the next redraw.
        charIndex = 0
        mHandler.removeCallbacks(animationRunnable)
        if (animationState == CameraInstructionStates.INSTRUCTION_STATE_NORMAL) {
            return
        }
        mHandler.postDelayed(animationRunnable, 0)
    }

    /**
     * Changes only the state; charIndex, the runnable and the display stay as they are until the
     * next advance or redraw.
     */
    fun setAnimationState(animationState: CameraInstructionStates) {
        this.animationState = animationState
    }

    fun getAnimationTime(): Int {
        // return the total animation time in ms
        var longestString = when {
            (endorsement.length > signature.length) -> endorsement
            else -> signature
        }
        // One frame per character plus one: a longest string of 20 characters gives 21 * 50 = 1050
        // ms. On equal lengths the signature is chosen, which yields the same value.
        return (longestString.length + 1) * charDelay
    }
}
