/*
 * Builds request 1012, a POST to v1/auth/password whose JSON body carries the login id, the
 * current password and the new one. It adds no onResponse, so a success stores nothing.
 */
package com.banking.bankinglibrary.model.request.beans

import com.google.gson.Gson

/** Changes the password of [loginId] from [currentPassword] to [newPassword]. */
class ChangePasswordInfoObj(
    private val loginId: String,
    private val newPassword: String,
    private val currentPassword: String,
) : BaseInfoObj(REQUEST_CHANGE_PASSWORD) {
    override val method: String = "POST"

    override fun getPath(): String = "v1/auth/password"

    override fun getBody(): String = Gson().toJson(
        mapOf("loginId" to loginId, "currentPassword" to currentPassword, "newPassword" to newPassword)
    )

    companion object {
        const val REQUEST_CHANGE_PASSWORD = 1012
    }
}
