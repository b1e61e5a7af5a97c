package me.greenlight.platform.core.data.vendor.status

import kr.u_2

import lz.d_2

import pz.f_2

interface VendorsStatusApi {
    /**
     * Takes no arguments and returns every vendor's status in one list.
     */
    @f_2("vendors/status")
    fun getVendorsStatus(): u_2<d_2<List<VendorStatus>>>
}
