/*
 * Collects the string keys the move-money feature uses to name navigation destinations,
 * fragment-result request keys and the arguments passed with them. Almost every key is built by
 * template from PREFIX plus a colon, so changing PREFIX renames all of them at once. The three 3DS
 * result keys are plain literals and do not change with it.
 */
package me.greenlight.movemoney.external

object MoveMoneyNavigationConstants {

  const val PREFIX = "fundsin"
  const val CONTACT_SUPPORT = "$PREFIX:contact_support"
  const val THREE_DS_ADD_MONEY_REQUEST_KEY = "$PREFIX:three-ds-add-money:request_key"
  const val THREE_DS_SEND_MONEY_REQUEST_KEY = "$PREFIX:three-ds-send-money:request_key"
  const val THREE_DS_MOVE_MONEY_REQUEST_KEY = "$PREFIX:three-ds-move-money:request_key"
  const val ADD_DEBIT_CARD = "$PREFIX:add-debit-card"
  const val VERIFY_WITH_PLAID = "$PREFIX:verify-with-plaid"
  const val VERIFY_WITH_PLAID_ARG_PUBLIC_TOKEN = "$PREFIX:verify-funding-source-with-plaid:public-token"
  const val VERIFY_WITH_PLAID_ARG_ACCOUNT_ID = "$PREFIX:verify-funding-source-with-plaid:arg-account-id"
  const val WEB_URL = "$PREFIX:web-url"
  const val OPEN_WEB_URL = "$PREFIX:open-web-url"
  const val ADD_FUNDING_SOURCE = "$PREFIX:add-funding-source"

  /**
   * Unlike the keys above, these result keys do not include PREFIX, so any code reading results
   * under them must use these exact literals.
   */
  const val THREE_DS_RESULT_KEY_NONCE = "three_d_secure_result_key_nonce"
  const val THREE_DS_RESULT_KEY_AUTH_ID = "three_d_secure_result_key_auth_id"
  const val THREE_DS_RESULT_KEY_ERROR = "three_d_secure_result_key_error"

  internal const val PERFORM_THREE_DS_VERIFICATION = "$PREFIX:perform-three-ds-verification"
  const val PERFORM_THREE_DS_VERIFICATION_ARG_NONCE =
    "$PREFIX:perform-three-ds-verification:nonce"
  const val PERFORM_THREE_DS_VERIFICATION_ARG_AMOUNT =
    "$PREFIX:perform-three-ds-verification:amount"
  const val PERFORM_THREE_DS_VERIFICATION_ARG_CLIENT_TOKEN =
    "$PREFIX:perform-three-ds-verification:client-token"
  internal const val THREE_DS_VERIFICATION_REQUEST_KEY = "$PREFIX:three-ds-verification:request_key"

}
