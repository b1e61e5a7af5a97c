package fragments

import androidx.lifecycle.LifecycleOwner

/** What the deposit screen's rows ask of the screen that holds them. */
interface DepositFragmentInterface : LifecycleOwner {
    /** Opens the camera for the front (or the back) of the selected check. */
    fun takePhotos(front: Boolean, retake: Boolean)

    fun takeAllPhotos()

    fun showErrorDetails()

    fun submitDeposit()
}
