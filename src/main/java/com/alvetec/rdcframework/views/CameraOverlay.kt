/*
 * Draws the capture guidance layer over a camera preview and turns taps, or a steady-camera
 * countdown, into capture requests on the hosting CameraActivity. Detection results arrive through
 * updateDetection, which smooths the four corner points and stores light and focus scores. onDraw
 * reads that state to draw status icons and to check that the corners lie outside an inner target
 * rectangle at near-right angles. It then masks and outlines the detected quad. setCameraMode must
 * be called to turn guidance on and pick auto, manual or corners-only behaviour; in auto mode a
 * SteadyChecker and a Countdown run, and the countdown's callback requests the capture on a
 * background executor. The countdown and steady checker are shared between the draw pass, that
 * callback and mode changes, so they are only replaced while holding the view's monitor.
 */
package com.alvetec.rdcframework.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.activities.CameraActivity
import com.alvetec.rdcframework.model.DepositModel
import executors.AppExecutors
import util.Countdown
import util.IconLoader
import util.SteadyChecker
import detection.CornerTracker
import java.util.Locale
import kotlin.math.abs

/**
 * An overlay placed on top of the camera preview for drawing alignment and
 * auto-capture related user interface. When an object is detected in the
 * camera stream, a quad is drawn on top for visual feedback.
 */
class CameraOverlay : View, View.OnTouchListener {
  /**
   * Supplies the preview size, crop fractions, resources and the capture entry point used
   * throughout the overlay.
   */
  private lateinit var mCameraActivity: CameraActivity
  private var alignCheckText: String = ""
  private var textColor = 0
  private var actionTextSize = 0
  private var countdownTextSize = 0
  private var autoMessage: String? = null
  private var manualMessage: String? = null
  /**
   * Copied from the activity's preview rectangle during initialize and reported as-is by
   * onMeasure, so the view ignores layout constraints and later preview size changes.
   */
  private var viewWidth = 0
  private var viewHeight = 0
  /**
   * Edges of the crop frame in view pixels, derived on the first draw from the activity's crop
   * fractions; onTouch also uses them to accept taps only inside the frame.
   */
  private var rectLeft = 0
  private var rectRight = 0
  private var rectTop = 0
  private var rectBottom = 0
  private var margin = 0
  private var textY = 0
  /**
   * Top of the status icon row, recomputed by updateIconPosition on every layout change; it stays
   * zero until the first layout.
   */
  private var iconY = 0
  private var typeface: Typeface? = null
  /**
   * Holds the smoothed corner points written by updateDetection and read by onDraw; a coordinate
   * of zero means no corner is known.
   */
  private val cornerTracker: CornerTracker = CornerTracker()
  private var touchEnabled = false
  private var cameraMode = 0
  private var touchDownPoint: Point? = null
  private var statusMessage: String? = null
  private var guidanceEnabled = false
  private var quadPath: Path? = null
  private var framePath: Path? = null
  private var topMaskPath = Path()
  private var bottomMaskPath = Path()
  private var leftMaskPath = Path()
  private var rightMaskPath = Path()
  private var paint: Paint? = null
  private var density = 0f
  private var cancelText: String? = null
  private var cancelTextSize = 0
  /**
   * Count of consecutive frames with a corner at or below zero; more than five in a row clears the
   * tracked corners.
   */
  private var missedFrames = 0
  private var lightbulbIcon: Bitmap? = null
  private var lightbulbOffIcon: Bitmap? = null
  private var focusIcon: Bitmap? = null
  private var focusOffIcon: Bitmap? = null
  private var gyroscopeIcon: Bitmap? = null
  private var gyroscopeOffIcon: Bitmap? = null
  /**
   * Latest light and focus readings from updateDetection; onDraw compares them against 64 and 46
   * respectively to choose icons, gate the countdown and skip guidance.
   */
  private var averageLuma = 0f
  private var focusScore = 0f
  private var hintBitmap: Bitmap? = null
  /**
   * Inner rectangle the detected corners must lie beyond; built in onDraw by insetting the crop
   * frame by 20% of its width on each side and 30% of its height at top and bottom.
   */
  private var targetRect: Rect = Rect()
  private lateinit var mSchema: ThemeSettings
  private var strokeWidth = 0f
  private var cornerFillColor = 0
  private var cornerStrokeColor = 0
  private var shadowColor = 0

  // auto countdowns
  private var countdown: Countdown? = null
  /**
   * Created only through startSteadyChecker and dropped by releaseSteadyChecker; onDraw treats its
   * absence as steady.
   */
  private var steadyChecker: SteadyChecker? = null

  /** {@inheritDoc}  */
  constructor(context: Context) : super(context) {
    initialize(context)
  }

  /** {@inheritDoc}  */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initialize(context)
  }

  /** {@inheritDoc}  */
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
    context, attrs, defStyle
  ) {
    initialize(context)
  }

  /**
   * Initializes various parameters of the overlay.
   *
   * @param context the current activity context
   */
  private fun initialize(context: Context) {
    // The cast throws ClassCastException when the view is created with any other context, so this
    // view can only live inside a CameraActivity.
    mCameraActivity = context as CameraActivity
    this.mSchema = ThemeSettings.getInstance()
    // The view is its own touch listener, so every touch goes through onTouch.
    setOnTouchListener(this)
    statusMessage = ""
    guidanceEnabled = false
    // Starts in manual mode with guidance off; nothing beyond the status icons is drawn until
    // setCameraMode enables guidance.
    cameraMode = CameraActivity.Companion.CAMERA_MODE_MANUAL
    touchDownPoint = Point(0, 0)
    touchEnabled = true
    cancelText = mCameraActivity.resources.getString(R.string.rdc_auto_cancel)
    actionTextSize = mCameraActivity.resources.getDimension(R.dimen.rdcFontAction).toInt()
    cancelTextSize = mCameraActivity.resources.getDimension(R.dimen.rdcFontCancel).toInt()
    countdownTextSize = mCameraActivity.resources.getDimension(R.dimen.rdcFontCountdown).toInt()
    density = mSchema.getScreenDensity(context)
    // Outline stroke of 2 density units; half of it becomes the outward inset used when stroking
    // the quad.
    strokeWidth = density * 2
    lightbulbIcon = IconLoader.loadBitmap(
          mCameraActivity, R.drawable.rdc_lightbulb, (ICON_DIMEN * density).toInt(),
          (ICON_DIMEN * density).toInt()
        )
    lightbulbOffIcon = IconLoader.loadBitmap(
          mCameraActivity, R.drawable.rdc_lightbulb_off,
          (ICON_DIMEN * density).toInt(), (ICON_DIMEN * density).toInt()
        )
    focusIcon = IconLoader.loadBitmap(
          mCameraActivity, R.drawable.rdc_focus, (ICON_DIMEN * density).toInt(),
          (ICON_DIMEN * density).toInt()
        )
    focusOffIcon = IconLoader.loadBitmap(
          mCameraActivity, R.drawable.rdc_focus_off, (ICON_DIMEN * density).toInt(),
          (ICON_DIMEN * density).toInt()
        )
    gyroscopeIcon = IconLoader.loadBitmap(
          mCameraActivity, R.drawable.rdc_gyroscope, (ICON_DIMEN * density).toInt(),
          (ICON_DIMEN * density).toInt()
        )
    gyroscopeOffIcon = IconLoader.loadBitmap(
          mCameraActivity, R.drawable.rdc_gyroscope_off, (ICON_DIMEN * density).toInt(),
          (ICON_DIMEN * density).toInt()
        )
    // Size is fixed here from the activity's preview rectangle, which must already be set when the
    // view is constructed.
    viewWidth = mCameraActivity.previewRect.width()
    viewHeight = mCameraActivity.previewRect.height()
    textColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayText)
    cornerFillColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayCornerFill)
    cornerStrokeColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayCornerStroke)
    shadowColor = ContextCompat.getColor(mCameraActivity, R.color.rdcCameraOverlayShadow)
    alignCheckText = mCameraActivity.resources.getString(R.string.rdc_align_check)
    manualMessage = mCameraActivity.resources.getString(R.string.rdc_camera_manual_message)
    autoMessage = mCameraActivity.resources.getString(R.string.rdc_camera_auto_message)
    setContentDescription(alignCheckText)
    // The icon row depends on where the view sits on screen, so it is recomputed after each layout
    // pass.
    addOnLayoutChangeListener(
        View.OnLayoutChangeListener {
          view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
          oldRight: Int, oldBottom: Int ->
          this.updateIconPosition(
              view, left, top, right, bottom, oldLeft, oldTop, oldRight,
              oldBottom
            )
        }
      )
  }

  /**
   * Getter for knowing guidance status.
   *
   * @return whether drawing of guidance is enabled
   */
  val isGuidanceEnabled: Boolean
    get() = guidanceEnabled

  /**
   * With the checker gone, onDraw stops starting or cancelling countdowns until startSteadyChecker
   * runs again.
   */
  fun cancelSteadyCheck() {
    releaseSteadyChecker()
  }

  /**
   * Restarts ticking only for an existing checker that reports itself stopped; when no checker
   * exists, as outside auto mode, it does nothing.
   */
  fun ensureSteadyChecker() {
    if (steadyChecker != null && !steadyChecker!!.isRunning()) {
      startSteadyChecker()
    }
  }

  private fun setActionTextStyle() {
    if (paint != null) {
      paint!!.setAlpha(224)
      paint!!.setStyle(Paint.Style.FILL)
      paint!!.setColor(textColor)
      paint!!.setAntiAlias(true)
      paint!!.setTypeface(typeface)
      paint!!.setTextAlign(Paint.Align.CENTER)
      paint!!.setTextSize(actionTextSize.toFloat())
      paint!!.setShadowLayer(
          4 * density, 1f, -1f,
          shadowColor
        )
    }
  }

  /**
   * Same style as the action text except for the smaller cancel text size.
   */
  private fun setCancelTextStyle() {
    if (paint != null) {
      paint!!.setAlpha(224)
      paint!!.setStyle(Paint.Style.FILL)
      paint!!.setColor(textColor)
      paint!!.setAntiAlias(true)
      paint!!.setTypeface(typeface)
      paint!!.setTextAlign(Paint.Align.CENTER)
      paint!!.setTextSize(cancelTextSize.toFloat())
      paint!!.setShadowLayer(
          4 * density, 1f, -1f,
          shadowColor
        )
    }
  }

  /**
   * Sets no alpha or shadow, so those carry over from whichever text style was applied earlier in
   * the frame.
   */
  private fun setCountdownTextStyle() {
    if (paint != null) {
      paint!!.setAntiAlias(true)
      paint!!.setTypeface(typeface)
      paint!!.setTextAlign(Paint.Align.CENTER)
      paint!!.setStyle(Paint.Style.FILL)
      paint!!.setColor(Color.YELLOW)
      paint!!.setTextSize(countdownTextSize.toFloat())
    }
  }

  /**
   * Handed to every Countdown that onDraw creates; when it finishes, the overlay shows the
   * taking-picture state, stops steady checking and requests an auto-mode capture.
   */
  private val depositCallback: DepositModel.DepositCallback = object : DepositModel.DepositCallback {
    // The lock is qualified with this@CameraOverlay because a bare this inside the object would
    // lock the callback instead of the view monitor that onDraw and setCameraMode use.
    override fun onCountdownFinished() {
      // Synchronize, so that nobody grabbed countdown in between.
      synchronized(this@CameraOverlay) { countdown = null }
      showTakingPicture()
      releaseSteadyChecker()
      val pool = AppExecutors.instance.executor
      // The capture runs on the shared executor rather than on the thread that finished the
      // countdown, passes no touch event, and reads cameraMode when it runs.
      pool.execute(Runnable { mCameraActivity.onCaptureRequested(null, cameraMode) })
    }
  }

  @SuppressLint("DrawAllocation")
  protected override fun onDraw(canvas: Canvas) {
    // Initialize helpers.
    try {
      // Geometry is built only on the first draw: paint stays non-null afterwards, so the crop
      // frame, target rectangle, masks, typeface and text position keep the values computed here.
      if (paint == null) {
        paint = Paint()

        rectLeft = (viewWidth * mCameraActivity.cropFractions.left).toInt()
        rectRight = (viewWidth * mCameraActivity.cropFractions.right).toInt()
        rectTop = (viewHeight * mCameraActivity.cropFractions.top).toInt()
        rectBottom = (viewHeight * mCameraActivity.cropFractions.bottom).toInt()
        // With a crop frame from x 100 to 900 and y 200 to 1000, the insets are 160 and 240,
        // giving a target of left 260, top 440, right 740, bottom 760.
        targetRect = Rect(
            rectLeft + ((rectRight - rectLeft) * 0.2).toInt(),
            rectTop + ((rectBottom - rectTop) * 0.3).toInt(),
            rectRight - ((rectRight - rectLeft) * 0.2).toInt(),
            rectBottom - ((rectBottom - rectTop) * 0.3).toInt()
          )
        // quadPath is rebuilt from the tracked corners on each aligned draw; framePath covers the
        // whole crop frame and is filled later with the detected quad clipped out.
        quadPath = Path()
        framePath = Path() // Corner frame.
        framePath!!.addRect(
          RectF(
            rectLeft.toFloat(), rectTop.toFloat(), rectRight.toFloat(),
            rectBottom.toFloat()
          ), Path.Direction.CW
        )
        // The four masks are rectangles above, below, left and right of the crop frame; together
        // they cover the whole view except the frame.
        topMaskPath.reset() // Over-frame mask paths.
        topMaskPath.moveTo(0f, 0f)
        topMaskPath.lineTo(viewWidth.toFloat(), 0f)
        topMaskPath.lineTo(viewWidth.toFloat(), rectTop.toFloat())
        topMaskPath.lineTo(0f, rectTop.toFloat())
        topMaskPath.lineTo(0f, 0f)
        topMaskPath.close()
        bottomMaskPath.reset()
        bottomMaskPath.moveTo(0f, rectBottom.toFloat())
        bottomMaskPath.lineTo(viewWidth.toFloat(), rectBottom.toFloat())
        bottomMaskPath.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
        bottomMaskPath.lineTo(0f, viewHeight.toFloat())
        bottomMaskPath.lineTo(0f, rectBottom.toFloat())
        bottomMaskPath.close()
        leftMaskPath.reset()
        leftMaskPath.moveTo(0f, rectTop.toFloat())
        leftMaskPath.lineTo(rectLeft.toFloat(), rectTop.toFloat())
        leftMaskPath.lineTo(rectLeft.toFloat(), rectBottom.toFloat())
        leftMaskPath.lineTo(0f, rectBottom.toFloat())
        leftMaskPath.lineTo(0f, rectTop.toFloat())
        leftMaskPath.close()
        rightMaskPath.reset()
        rightMaskPath.moveTo(rectRight.toFloat(), rectTop.toFloat())
        rightMaskPath.lineTo(viewWidth.toFloat(), rectTop.toFloat())
        rightMaskPath.lineTo(viewWidth.toFloat(), rectBottom.toFloat())
        rightMaskPath.lineTo(rectRight.toFloat(), rectBottom.toFloat())
        rightMaskPath.lineTo(rectRight.toFloat(), rectTop.toFloat())
        rightMaskPath.close()
        typeface = Typeface.create("Helvetica", Typeface.NORMAL)
        margin = (density * 8.0).toInt()
        // Baseline for action and cancel text, below the vertical center: a 1920 px view with a 48
        // px action size and density 3 gives 960 + 48 + 24 = 1032.
        textY = viewHeight / 2 + actionTextSize + margin
      }
      // Stays true outside auto mode or without a steady checker, so there only the light and
      // focus scores gate the guidance.
      var isSteady = true
      // Holding the view monitor for the whole draw keeps the callback and mode changes from
      // replacing countdown or steadyChecker mid-frame.
      synchronized(this) {
        if (cameraMode == CameraActivity.Companion.CAMERA_MODE_AUTO && steadyChecker != null) {
          isSteady = steadyChecker!!.isSteady()
          // Run a countdown while steady with enough light and focus.
          if (isSteady && averageLuma >= 64f &&
            focusScore >= 46f) {
            // A running countdown keeps going; a new one is created only when none exists.
            if (countdown == null) {
              // Start new countdown.
              countdown = Countdown(3, 750, depositCallback)
            }
          } else {
            // Any failed condition, whether movement, too little light or poor focus, cancels and
            // clears the countdown, so the next qualifying frame creates a fresh one.
            if (countdown != null) {
              // Cancel if we moved.
              countdown!!.cancel()
              countdown = null
            }
          }
        }

        // Draw status icons.
        var ix = 0
        var iy = 0
        // Icons are laid out right to left with a 4 * density gap: in a 1080 px view at density 3
        // with 54 px icons, the lightbulb sits at x 1014, focus at 948 and gyroscope at 882.
        if (lightbulbIcon != null) {
          ix = viewWidth - (lightbulbIcon)!!.width - (4 * density).toInt()
          iy = iconY
          if (averageLuma >= 64f) {
            canvas.drawBitmap(
              (lightbulbIcon)!!, ix.toFloat(), iy.toFloat(),
              paint
            )
          } else {
            canvas.drawBitmap(
              (lightbulbOffIcon)!!, ix.toFloat(), iy.toFloat(),
              paint
            )
          }
          ix -= (lightbulbIcon)!!.width + (4 * density).toInt()
        }
        if (focusIcon != null) {
          if (focusScore >= 46f) {
            canvas.drawBitmap((focusIcon)!!, ix.toFloat(), iy.toFloat(), paint)
          } else {
            canvas.drawBitmap(
              (focusOffIcon)!!, ix.toFloat(), iy.toFloat(),
              paint
            )
          }
          ix -= (focusIcon)!!.width + (4 * density).toInt()
        }
        if (gyroscopeIcon != null) {
          // isSteady is true whenever no steady check is running, so outside auto mode the on icon
          // is shown.
          if (isSteady) {
            canvas.drawBitmap((gyroscopeIcon)!!, ix.toFloat(), iy.toFloat(), paint)
          } else {
            canvas.drawBitmap(
              (gyroscopeOffIcon)!!, ix.toFloat(), iy.toFloat(),
              paint
            )
          }
        }

        // Skip the guidance while steady but lacking focus or light.
        if (isSteady &&
          (focusScore < 46f ||
          averageLuma < 64f)) {
          // Only a steady camera with poor light or focus returns here; an unsteady one still gets
          // guidance. Returning also skips the super.onDraw call at the end.
          return
        }

        // Always draw corners guidance when requested.
        if (guidanceEnabled) {
          // Precalculate how many corners are set inside the frame.
          var setCorners = 0
          // A corner counts as set when both coordinates are positive and it lies beyond the
          // target toward its own corner; with the target 260, 440, 740, 760, a top-left at 200,
          // 400 counts and one at 300, 400 does not.
          if (cornerTracker.getTopLeft().x > 0 && cornerTracker.getTopLeft().y > 0 &&
            cornerTracker.getTopLeft().x <= targetRect.left &&
            cornerTracker.getTopLeft().y <= targetRect.top) {
            setCorners += 1
          }
          if (cornerTracker.getBottomLeft().x > 0 && cornerTracker.getBottomLeft().y > 0 &&
            cornerTracker.getBottomLeft().x <= targetRect.left &&
            cornerTracker.getBottomLeft().y >= targetRect.bottom) {
            setCorners += 1
          }
          if (cornerTracker.getTopRight().x > 0 && cornerTracker.getTopRight().y > 0 &&
            cornerTracker.getTopRight().x >= targetRect.right &&
            cornerTracker.getTopRight().y <= targetRect.top) {
            setCorners += 1
          }
          if (cornerTracker.getBottomRight().x > 0 && cornerTracker.getBottomRight().y > 0 &&
            cornerTracker.getBottomRight().x >= targetRect.right &&
            cornerTracker.getBottomRight().y >= targetRect.bottom) {
            setCorners += 1
          }
          // Each angle call passes a corner followed by its two neighbouring corners; all four
          // results must fall within 85 to 95 inclusive for the quad to count as aligned.
          val angleCalculator = CornerTracker.angleCalculator
          val topLeftAngle = angleCalculator.angle(
              cornerTracker.getTopLeft(),
              cornerTracker.getTopRight(), cornerTracker.getBottomLeft()
            )
          val topRightAngle = angleCalculator.angle(
              cornerTracker.getTopRight(),
              cornerTracker.getTopLeft(), cornerTracker.getBottomRight()
            )
          val bottomLeftAngle = angleCalculator.angle(
              cornerTracker.getBottomLeft(),
              cornerTracker.getTopLeft(), cornerTracker.getBottomRight()
            )
          val bottomRightAngle = angleCalculator.angle(
              cornerTracker.getBottomRight(),
              cornerTracker.getTopRight(), cornerTracker.getBottomLeft()
            )
          if (setCorners != 4 ||
            topLeftAngle < 85 || topLeftAngle > 95 ||
            topRightAngle < 85 || topRightAngle > 95 ||  // Check corner angles.
            bottomRightAngle < 85 || bottomRightAngle > 95 ||
            bottomLeftAngle < 85 || bottomLeftAngle > 95) {
            // A misaligned quad sets the accessibility description back to the alignment prompt.
            setContentDescription(alignCheckText)
            // Stop here in manual mode, or in auto mode without a running countdown.
            if (cameraMode == CameraActivity.Companion.CAMERA_MODE_MANUAL ||
              (cameraMode == CameraActivity.Companion.CAMERA_MODE_AUTO && countdown == null)) {
              // Misaligned frames draw nothing further, except in auto mode with a live countdown,
              // where the cancel hint is drawn and drawing continues below.
              return
            } else if (cameraMode == CameraActivity.Companion.CAMERA_MODE_AUTO) {
              // draw the cancel hint
              setCancelTextStyle()
              canvas.drawText(
                  (cancelText)!!, viewWidth / 2f, textY.toFloat(),
                  (paint)!!
                )
            }
          }

          // Draw in countdown number if there is one running.
          if (cameraMode == CameraActivity.Companion.CAMERA_MODE_AUTO && countdown != null) {
            // The countdown number is centered horizontally with its baseline a margin above the
            // vertical center.
            setCountdownTextStyle()
            // Locale.US keeps the digits in ASCII form whatever the device locale is.
            val text = String.format(Locale.US, "%d", countdown!!.remaining())
            canvas.drawText(
                text, viewWidth / 2f,
                viewHeight / 2f - margin, (paint)!!
              )
          }
          if (setCorners == 4 &&
            topLeftAngle >= 85 && topLeftAngle <= 95 &&
            topRightAngle >= 85 && topRightAngle <= 95 &&  // Check corner angles.
            bottomRightAngle >= 85 && bottomRightAngle <= 95 &&
            bottomLeftAngle >= 85 && bottomLeftAngle <= 95) {
            // An aligned quad switches the description to the message for the current mode.
            setContentDescription(
                if (cameraMode == CameraActivity.Companion.CAMERA_MODE_AUTO)
                  autoMessage
                else
                  manualMessage
              )
            // Draw in instruction text.
            if (statusMessage!!.length > 0) {
              // Status text appears only with a running countdown, the outline-buttons theme, or
              // after a capture has been triggered.
              if (countdown != null || mSchema.isOutlineButtons() || takingPicture) {
                setActionTextStyle()
                canvas.drawText(
                    (statusMessage)!!, viewWidth / 2f, textY.toFloat(),
                    (paint)!!
                  )
              }
            }
            // Draw in instruction icon/image.
            if (hintBitmap != null && countdown == null) {
              // The hint image is centered horizontally with its bottom edge a margin above the
              // vertical center, and it is hidden while a countdown runs.
              if (mSchema.isOutlineButtons() || takingPicture) {
                canvas.drawBitmap(
                  (hintBitmap)!!,
                  viewWidth / 2f - (hintBitmap)!!.width / 2f,
                  viewHeight / 2f - (hintBitmap)!!.height - margin,
                  paint
                )
              }
            }

            // Draw masked quad area.
            if (paint != null) {
              // Black fill over everything outside the crop frame.
              paint!!.setColor(Color.BLACK)
              paint!!.setStyle(Paint.Style.FILL)
            }
            canvas.drawPath(topMaskPath, paint!!)
            canvas.drawPath(bottomMaskPath, paint!!)
            canvas.drawPath(leftMaskPath, paint!!)
            canvas.drawPath(rightMaskPath, paint!!)

            // Draw inner outlined quad.
            if (paint != null) {
              paint!!.setColor(cornerFillColor)
              paint!!.setStyle(Paint.Style.FILL)
            }
            if (quadPath != null) {
              quadPath!!.reset()
              quadPath!!.moveTo(
                cornerTracker.getTopLeft().x.toFloat(), cornerTracker.getTopLeft().y
                  .toFloat()
              )
              quadPath!!.lineTo(
                cornerTracker.getTopRight().x.toFloat(), cornerTracker.getTopRight()
                  .y.toFloat()
              )
              quadPath!!.lineTo(
                cornerTracker.getBottomRight().x.toFloat(), cornerTracker.getBottomRight()
                  .y.toFloat()
              )
              quadPath!!.lineTo(
                cornerTracker.getBottomLeft().x.toFloat(), cornerTracker.getBottomLeft()
                  .y.toFloat()
              )
              quadPath!!.lineTo(
                cornerTracker.getTopLeft().x.toFloat(), cornerTracker.getTopLeft().y
                  .toFloat()
              )
              quadPath!!.close()
            }
            // clipOutPath removes the detected quad from the drawable area, so filling framePath
            // tints only the part of the crop frame outside the quad; the clip stays in effect for
            // the rest of this draw, including the outline stroke.
            canvas.clipOutPath(quadPath!!)
            canvas.drawPath(framePath!!, paint!!)

            // Draw corners outline borders.
            if (paint != null) {
              paint!!.setColor(cornerStrokeColor)
              paint!!.setStyle(Paint.Style.STROKE)
              paint!!.setStrokeWidth(strokeWidth)
            }

            // Remove half of stroke width to project it to the bound.
            var inset = strokeWidth / 2

            // quad path
            if (quadPath != null) {
              // Each corner is pushed outward by half the stroke width, 3 px at density 3 where
              // the stroke is 6 px, so the stroke's inner edge lands on the detected border and
              // stays outside the clipped-out quad.
              quadPath!!.reset()
              quadPath!!.moveTo(
                cornerTracker.getTopLeft().x - inset,
                cornerTracker.getTopLeft().y - inset
              )
              quadPath!!.lineTo(
                cornerTracker.getTopRight().x + inset,
                cornerTracker.getTopRight().y - inset
              )
              quadPath!!.lineTo(
                cornerTracker.getBottomRight().x + inset,
                cornerTracker.getBottomRight().y + inset
              )
              quadPath!!.lineTo(
                cornerTracker.getBottomLeft().x - inset,
                cornerTracker.getBottomLeft().y + inset
              )
              quadPath!!.lineTo(
                cornerTracker.getTopLeft().x - inset,
                cornerTracker.getTopLeft().y - inset
              )
              quadPath!!.close()
            }
            canvas.drawPath(quadPath!!, paint!!)
          } else if (cameraMode == CameraActivity.Companion.CAMERA_MODE_AUTO && countdown != null) {
            // Reached for a misaligned quad in auto mode with a running countdown; it draws the
            // number in yellow at countdown size and reuses the rest of the current paint state.
            paint!!.setColor(Color.YELLOW)
            paint!!.setTextSize(countdownTextSize.toFloat())
            val text = String.format(Locale.US, "%d", countdown!!.remaining())
            canvas.drawText(
                text, viewWidth / 2f, viewHeight / 2f - margin,
                paint!!
              )
          }
        }
      }
    } catch (e: Exception) {
      // Any exception while drawing is printed and swallowed so a bad frame does not crash the
      // view.
      e.printStackTrace()
    }
    super.onDraw(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Reports the preview size captured in initialize regardless of the measure specs.
    setMeasuredDimension(viewWidth, viewHeight)
  }

  /** {@inheritDoc}  */
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    // Returns true while disabled too, so touches are consumed here rather than passed on.
    if (!touchEnabled) {
      return true
    }
    when (event.getAction()) {
      MotionEvent.ACTION_DOWN -> {
        if (touchDownPoint != null) {
          // Records where the finger went down; the capture decision is made on release.
          touchDownPoint!!.x = event.getX().toInt()
          touchDownPoint!!.y = event.getY().toInt()
        }
      }
      MotionEvent.ACTION_UP -> {
        // A tap captures only if it started strictly inside the crop frame and moved no more than
        // 12 * density px on each axis, which is 36 px at density 3.
        if (touchDownPoint!!.x > rectLeft && touchDownPoint!!.x < rectRight &&
          touchDownPoint!!.y > rectTop && touchDownPoint!!.y < rectBottom &&
          abs(
            (touchDownPoint!!.x - event.getX().toInt()).toDouble()
          )
          <= 12 * density &&
          abs(
            (touchDownPoint!!.y - event.getY().toInt()).toDouble()
          )
          <= 12 * density) {
          // Touch stays off after a capture until setEnableTouch or a switch to manual mode; this
          // capture request runs on the calling UI thread and carries the event.
          touchEnabled = false
          showTakingPicture()
          performClick() // call accessibility click event
          mCameraActivity.onCaptureRequested(event, cameraMode)
        }
      }
      MotionEvent.ACTION_CANCEL -> {
        if (touchDownPoint != null) {
          // A zeroed down point makes a later ACTION_UP fail the inside-frame test whenever the
          // frame's left edge is not negative.
          touchDownPoint!!.x = 0
          touchDownPoint!!.y = 0
        }
      }
      else -> {}
    }
    return true
  }

  /**
   * Resets cached corners data. This must be called after a capture or a guidance mode toggle.
   */
  private fun resetCorners() {
    // Zeroed corners fail the positive-coordinate test in onDraw, so guidance treats the quad as
    // misaligned until new detections arrive.
    missedFrames = 0
    cornerTracker.getTopLeft().x = 0
    cornerTracker.getTopLeft().y = 0
    cornerTracker.getTopRight().x = 0
    cornerTracker.getTopRight().y = 0
    cornerTracker.getBottomLeft().x = 0
    cornerTracker.getBottomLeft().y = 0
    cornerTracker.getBottomRight().x = 0
    cornerTracker.getBottomRight().y = 0
  }

  // When overriding onTouch(), accessibility performClick() is required
  override fun performClick(): Boolean {
    // Returns true whatever the base click handling reports.
    super.performClick()
    return true
  }

  /** Show the user that we are doing something with the capture data. */
  private fun showTakingPicture() {
    // Also sets takingPicture, which lets onDraw show the status text and hint bitmap without the
    // outline-buttons theme.
    statusMessage = mCameraActivity.resources.getString(R.string.rdc_camera_taking_picture)
    hintBitmap = IconLoader.loadBitmap(
        mCameraActivity, R.drawable.rdc_hold_steady,
        (64 * density).toInt(), (64 * density).toInt()
      )
    takingPicture = true
  }

  /**
   * Creates the checker if needed and posts a first tick 500 ms later on the main looper; the
   * posted code reads the field again, so a release in that window means no tick is sent.
   */
  protected fun startSteadyChecker() {
    // Creation is locked against onDraw and releaseSteadyChecker, and an existing checker is
    // reused rather than replaced.
    synchronized(this) {
      if (steadyChecker == null) {
        steadyChecker = SteadyChecker(mCameraActivity)
      }
    }
    // Start ticking after a short delay.
    Handler(Looper.getMainLooper())
      .postDelayed({ if (steadyChecker != null) steadyChecker!!.tick() }, 500)
  }

  /**
   * Stops the checker if one exists and always clears the field, so repeated calls do nothing
   * further.
   */
  protected fun releaseSteadyChecker() {
    synchronized(this) {
      if (steadyChecker != null) {
        steadyChecker!!.stop()
      }
      steadyChecker = null
    }
  }

  // Raised when another mode is picked, enables/disables drawing of "corners-only" mode.
  private var takingPicture = false
  /**
   * The when block reads the previous cameraMode before it is overwritten below: going from auto
   * to corners-only keeps guidance and the auto status message, while from any other mode
   * corners-only turns guidance off.
   */
  fun setCameraMode(mode: Int) {
    when (mode) {
      CameraActivity.Companion.CAMERA_MODE_AUTO -> {
        guidanceEnabled = true
        statusMessage = mCameraActivity.resources.getString(R.string.rdc_camera_auto_message)
        hintBitmap = IconLoader.loadBitmap(
            mCameraActivity, R.drawable.rdc_hold_steady, (64 *
              density).toInt(), (64 * density).toInt()
          )
        touchEnabled = false
        // Auto mode disables tap capture and starts steady checking; the countdown itself is
        // created by onDraw once the camera is steady with enough light and focus.
        startSteadyChecker()
      }
      CameraActivity.Companion.CAMERA_MODE_MANUAL -> {
        guidanceEnabled = true
        statusMessage = mCameraActivity.resources.getString(R.string.rdc_camera_manual_message)
        hintBitmap = IconLoader.loadBitmap(
            mCameraActivity, R.drawable.rdc_touch_app, (64 *
              density).toInt(), (64 * density).toInt()
          )
        // Manual mode turns tap capture back on, which also undoes the disable left by an earlier
        // tap.
        touchEnabled = true
        releaseSteadyChecker()
      }
      CameraActivity.Companion.CAMERA_MODE_CORNERS_ONLY -> {
        //if active and countdown, restart(hide) countdown
        if (cameraMode != CameraActivity.Companion.CAMERA_MODE_AUTO) {
          guidanceEnabled = false
          statusMessage = ""
        }
        touchEnabled = false
        releaseSteadyChecker()
      }
    }
    // Every mode change clears the taking-picture state, cancels any running countdown under the
    // view monitor, and then redraws.
    takingPicture = false
    cameraMode = mode
    synchronized(this) {
      if (countdown != null) {
        countdown!!.cancel()
        countdown = null
      }
    }
    invalidate()
  }

  /** Re-enables touch capture. */
  fun setEnableTouch() {
    // Needed after a tap capture, because onTouch turns touch off when it requests a capture.
    touchEnabled = true
  }

  /**
   * Called once per detection result: a frame with any corner coordinate at or below zero counts
   * as missed, otherwise each coordinate becomes the mean of its previous and new value.
   */
  fun updateDetection(
    pointTL: Point,
    pointTR: Point,
    pointBL: Point,
    pointBR: Point,
    averageLuma: Float,
    focusScore: Float
  ) {
    //always ensure all points in bounds to calculate detection
    if (pointTL.x <= 0 || pointBL.x <= 0 || pointTR.x <= 0 || pointBR.x <= 0 ||
      pointTL.y <= 0 || pointBL.y <= 0 || pointTR.y <= 0 || pointBR.y <= 0) {
      // failed to get a good lock on the document/page, so let's keep incrementing missed frames until we run out.
      if (++missedFrames > 5) {
        // Reached on the sixth consecutive missed frame, since the pre-increment makes the count 6
        // before the comparison.
        resetCorners()
      }
    } else { // Process an average of the previous state and new frames for consistency
      // Equal-weight blend truncated to Int: previous 100 and new 200 give 150; right after a
      // reset the previous value is 0, so a new 200 gives 100 and the point approaches the
      // detection over several frames.
      cornerTracker.getTopLeft().x =
        ((cornerTracker.getTopLeft().x * 0.5f) + (pointTL.x * 0.5f)).toInt()
      cornerTracker.getTopLeft().y =
        ((cornerTracker.getTopLeft().y * 0.5f) + (pointTL.y * 0.5f)).toInt()
      cornerTracker.getTopRight().x =
        ((cornerTracker.getTopRight().x * 0.5f) + (pointTR.x * 0.5f))
          .toInt()
      cornerTracker.getTopRight().y =
        ((cornerTracker.getTopRight().y * 0.5f) + (pointTR.y * 0.5f))
          .toInt()
      cornerTracker.getBottomLeft().x =
        ((cornerTracker.getBottomLeft().x * 0.5f) + (pointBL.x * 0.5f))
          .toInt()
      cornerTracker.getBottomLeft().y =
        ((cornerTracker.getBottomLeft().y * 0.5f) + (pointBL.y * 0.5f))
          .toInt()
      cornerTracker.getBottomRight().x =
        ((cornerTracker.getBottomRight().x * 0.5f) + (pointBR.x * 0.5f))
          .toInt()
      cornerTracker.getBottomRight().y =
        ((cornerTracker.getBottomRight().y * 0.5f) + (pointBR.y * 0.5f))
          .toInt()
      missedFrames = 0 // detected shape was good, reset missed frames back to zero / realign
    }
    // Light and focus are stored even for missed frames, so the icons and the countdown gate
    // follow the latest reading.
    this.averageLuma = averageLuma
    this.focusScore = focusScore
  }

  // Calculate correct position for status icons. A dynamic layout change listener
  // must be used because padding in the view is dynamic (device vs emulator).
  private fun updateIconPosition(
    view: View?,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    // iconY is the toolbar height plus half an icon height, converted to view coordinates: a 168
    // px toolbar, a 54 px icon and a view top at screen y 100 give 168 + 27 - 100 = 95.
    val dimen = getResources().getDimension(R.dimen.rdcToolbarHeight).toInt()
    val location = IntArray(2)
    getLocationOnScreen(location)
    if (lightbulbIcon != null) {
      iconY = dimen + lightbulbIcon!!.height / 2 - location[1]
    }
  }

  companion object {
    /**
     * Icon edge length in density-independent units; initialize multiplies it by the screen
     * density, giving 54 px at density 3.
     */
    const val ICON_DIMEN: Int = 18
  }
}
