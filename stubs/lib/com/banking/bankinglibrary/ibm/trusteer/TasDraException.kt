// Stand-in for the error of the device-risk service (Trusteer's TAS client, see tas.TasManager):
// which call failed and its return code.
package com.banking.bankinglibrary.ibm.trusteer

class TasDraException(private val methodName: String, private val returnCode: Int) :
    Exception("$methodName failed ($returnCode)") {
    fun getMethodName(): String = methodName
    fun getReturnCode(): Int = returnCode
}
