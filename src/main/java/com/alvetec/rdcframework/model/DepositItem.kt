package com.alvetec.rdcframework.model

/** One check of a deposit: its amount and the JPEG images of its front and back. */
class DepositItem(val id: Long) {
    var amount: Double = 0.0
    var frontImage: ByteArray? = null
    var backImage: ByteArray? = null

    val isFrontCaptured: Boolean
        get() = frontImage != null

    val isBackCaptured: Boolean
        get() = backImage != null

    fun getItemId(): Long = id

    fun getStableId(): Long = id
}
