package com.banking.bankinglibrary.activities

import base.BaseFragment2
import com.banking.bankinglibrary.controller.IFSActivityController

/** A fragment of an IFSActivityController screen that reaches its host as [getActivityController]. */
open class BaseIFSFragment : BaseFragment2() {
    fun getActivityController(): IFSActivityController = activityController()
}
