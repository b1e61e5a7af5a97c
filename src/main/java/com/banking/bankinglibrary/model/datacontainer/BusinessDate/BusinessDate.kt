package com.banking.bankinglibrary.model.datacontainer.BusinessDate

import java.util.Date

/** The bank's next business date for a bill payment: when it is sent and when it is expected to arrive. */
class BusinessDate(val paymentDate: Date? = null, val expectedDeliveryDate: Date? = null)
