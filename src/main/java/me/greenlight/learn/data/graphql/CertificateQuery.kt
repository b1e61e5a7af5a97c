/*
 * Describes the Certificate GraphQL query for Apollo: its document, id and name, how its two
 * optional ID variables are written, and the adapter that reads the reply into the nested Data
 * classes. The reply holds a completed certificate with its reward details, plus the certificate's
 * fields taken through the certificate fragment. Both ids are Optional, so either can be left out
 * of the request.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.CertificateQuery_ResponseAdapter
import me.greenlight.learn.data.graphql.adapter.CertificateQuery_VariablesAdapter
import me.greenlight.learn.data.graphql.selections.CertificateQuerySelections

data class CertificateQuery(
  val redemptionRequestId: com.apollographql.apollo3.api.Optional<String?>,
  val completedCertId: com.apollographql.apollo3.api.Optional<String?>
) : Query<CertificateQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * The matching variables adapter writes the two ids; an Optional.Absent value is left out of the
   * JSON rather than sent as null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CertificateQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = CertificateQuery_ResponseAdapter.Data.obj()
  /**
   * The root field is typed as the schema's Query and carries the selection set that the response
   * adapter follows when reading.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = CertificateQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "4cdea87ca69af426cb7f43e247c333ff3f2ceb17b83d55a794351970e897752f"
    const val OPERATION_NAME: String = "Certificate"
    val OPERATION_DOCUMENT: String
      get() =
        "query Certificate(\$redemptionRequestId: ID, \$completedCertId: ID) { certificateDetails(completedCertId: \$completedCertId, redemptionRequestId: \$redemptionRequestId) { completedCert { id imageUrl rewardDetails { __typename ... on ClaimCodeReward { redemptionRequestId claimCode claimImage claimDeeplink } redemptionRequestId } rewardType } certificate { __typename ...certificate } } } fragment certificate on Certificate { id awardType name description screenTitle screenInstructions screenTerms screenCTA shareText thumbnail imageUrl screenTerms screenTermsHighlightedText screenTermsLink }"
  }

  data class Data(
    val certificateDetails: CertificateDetails?,
  ) : Query.Data

  data class CertificateDetails(
    val completedCert: CompletedCert?,
    val certificate: Certificate?,
  )

  data class CompletedCert(
    val id: String,
    val imageUrl: String,
    val rewardDetails: RewardDetails?,
    val rewardType: me.greenlight.learn.data.graphql.type.RedemptionType?,
  )

  /**
   * redemptionRequestId is read for every reward type; onClaimCodeReward is filled only when
   * __typename is ClaimCodeReward and is null for any other type.
   */
  data class RewardDetails(
    val __typename: String,
    val redemptionRequestId: String,
    /**
     * Inline fragment on ClaimCodeReward when __typename == "ClaimCodeReward"
     */
    val onClaimCodeReward: OnClaimCodeReward?,
  )

  data class OnClaimCodeReward(
    val redemptionRequestId: String,
    val claimCode: String,
    val claimImage: String,
    val claimDeeplink: String?,
  )

  /**
   * __typename is kept beside the fragment data, which holds the Certificate fragment's fields.
   */
  data class Certificate(
    val __typename: String,
    val certificate: me.greenlight.learn.data.graphql.fragment.Certificate,
  )
}
