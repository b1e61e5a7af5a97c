/*
 * Posts the FI id and FI customer id to v1/business/users as request 2018. On success it stores
 * the answer's user list in the data manager and merges the answer's fiBaseUrl into the stored
 * UserConfigurationDataContainer.
 */
package com.banking.bankinglibrary.model.request.beans

import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer
import com.google.gson.Gson
import data.BankingDataManager

/** The users of a business customer and what each may do (REQUEST_USER_ACCESS). */
class UserAccessInfoObj : BaseInfoObj(REQUEST_USER_ACCESS) {
    private var fiId: String? = null
    private var fiCustomerId: String? = null

    override val method: String = "POST"

    fun setFIID(fiId: String?) { this.fiId = fiId }

    fun setFICustomerId(fiCustomerId: String?) { this.fiCustomerId = fiCustomerId }

    override fun getPath(): String = "v1/business/users"

    override fun getBody(): String = Gson().toJson(mapOf("fiId" to fiId, "fiCustomerId" to fiCustomerId))

    override fun onResponse(body: String) {
        val answer = Gson().fromJson(body, UserAccessConfiguration::class.java)
        BankingDataManager.getInstance().setUserList(answer.users)
        val key = UserConfigurationDataContainer::class.java.name
        // If no container is stored, or the stored one is another type, this is null. The template
        // card configuration then becomes null and the profile statuses an empty list.
        val current = BankingDataManager.getInstance().getDataContainer(key) as? UserConfigurationDataContainer
        // Replaces the stored container with a new one that keeps the old template card
        // configuration and profile statuses, so only fiBaseUrl takes the answer's value.
        BankingDataManager.getInstance().setDataContainer(
            key, UserConfigurationDataContainer(current?.templateCardConfiguration, current?.profileStatuses.orEmpty(), answer.fiBaseUrl)
        )
    }

    companion object {
        const val REQUEST_USER_ACCESS = 2018
    }
}
