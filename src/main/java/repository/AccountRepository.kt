/*
 * Keeps the latest crypto accounts and trade texts as two whole objects. update replaces both from
 * one JSON answer, and the getters hand out whatever object is current. @Volatile lets other
 * threads see the replaced objects. A missing accounts field gives AccountsData with a null list,
 * and a missing tradeContent gives an empty TradeContent.
 */
package repository

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** The user's crypto accounts and the trade screens' texts, as the bank last sent them (v1/crypto/accounts). */
object AccountRepository {
    class CryptoAccount(val id: String? = null, val name: String? = null, val balance: Double = 0.0)
    class AccountsData(val accounts: List<CryptoAccount>? = null)
    class TradeContent(
        val priceHeadingText: String? = null,
        val priceTooltip: String? = null,
        val actionRestrictedButtonText: String? = null,
    )
    /**
     * The JSON field tradeContent is read into content.
     */
    private class Answer(val accounts: List<CryptoAccount>? = null, @SerializedName("tradeContent") val content: TradeContent? = null)

    @Volatile private var accountsData = AccountsData()
    @Volatile private var tradeContent = TradeContent()

    fun getAccountsData(): AccountsData = accountsData
    fun getTradeContent(): TradeContent = tradeContent

    fun update(body: String) {
        val answer = Gson().fromJson(body, Answer::class.java)
        accountsData = AccountsData(answer.accounts)
        tradeContent = answer.content ?: TradeContent()
    }
}
