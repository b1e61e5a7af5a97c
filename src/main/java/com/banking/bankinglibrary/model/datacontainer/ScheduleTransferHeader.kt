package com.banking.bankinglibrary.model.datacontainer

import com.banking.bankinglibrary.viewmodel.TransferViewModel

/** A section header of the scheduled-transfer list (active or expired); all headers are equal. */
class ScheduleTransferHeader : TransferViewModel() {
    private var headerType = 0

    override fun getType(): Int = headerType

    fun setType(type: Int) {
        headerType = type
    }

    override fun equals(other: Any?): Boolean = other is ScheduleTransferHeader

    override fun hashCode(): Int = ScheduleTransferHeader::class.java.hashCode()
}
