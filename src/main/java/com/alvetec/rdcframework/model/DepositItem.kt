package com.alvetec.rdcframework.model

import android.graphics.Bitmap
import androidx.recyclerview.widget.DiffUtil

/**
 * One check of a deposit: its amount, the JPEG images of its front and back, and the review of those
 * images (errors and warnings per side, with their messages, most important first).
 */
class DepositItem(val id: Long) {
    var amount: Double = 0.0
    var frontImage: ByteArray? = null
    var backImage: ByteArray? = null
    var hasFrontError = false
    var hasFrontWarning = false
    var hasBackError = false
    var hasBackWarning = false
    var isReviewed = false
    var isRejected = false
    var isFlagged = false
    var isAccepted = false
    val primaryMessages: MutableList<String> = ArrayList()
    val secondaryMessages: MutableList<String> = ArrayList()

    val isFrontCaptured: Boolean
        get() = frontImage != null

    val isBackCaptured: Boolean
        get() = backImage != null

    val errorCount: Int
        get() = (if (hasFrontError) 1 else 0) + (if (hasBackError) 1 else 0)

    val warningCount: Int
        get() = (if (hasFrontWarning) 1 else 0) + (if (hasBackWarning) 1 else 0)

    fun getItemId(): Long = id

    fun getStableId(): Long = id

    enum class RDCImageType { FRONTCOLOR, BACKCOLOR, FRONTBW, BACKBW }

    interface BitmapCallback {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }

    companion object {
        /** Rows are the same item by id; an item's content may have changed in place, so it rebinds. */
        fun calculateDiff(old: List<DepositItem>, new: List<DepositItem>): DiffUtil.DiffResult =
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = new.size
                override fun areItemsTheSame(o: Int, n: Int) = old[o].id == new[n].id
                override fun areContentsTheSame(o: Int, n: Int) = false
            })
    }
}
