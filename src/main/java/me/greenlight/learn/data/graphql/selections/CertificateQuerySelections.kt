/*
 * Describes, as Apollo Kotlin compiled selections, the field tree of the certificateDetails query.
 * The query takes completedCertId and redemptionRequestId variables. One branch reads a completed
 * certificate with its reward details, and the other reads a certificate. Each private list is the
 * selection set of the field with the same name, and __root joins them. Kotlin initializes object
 * properties in declaration order, so every child list sits above the parent that references it;
 * moving a parent above its child would leave it holding null.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.fragment.selections.certificateSelections
import me.greenlight.learn.data.graphql.type.CertRewardDetails
import me.greenlight.learn.data.graphql.type.Certificate
import me.greenlight.learn.data.graphql.type.CertificateDetails
import me.greenlight.learn.data.graphql.type.CompletedCertificate
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.RedemptionType

public object CertificateQuerySelections {
  /**
   * These fields are read only when the reward's concrete type is ClaimCodeReward; claimDeeplink
   * is the only nullable field among them.
   */
  private val __onClaimCodeReward: List<CompiledSelection> = listOf(
    CompiledField.Builder("redemptionRequestId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("claimCode", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("claimImage", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("claimDeeplink", GraphQLString.type).build(),
  )

  /**
   * __typename is selected so the runtime can tell whether the ClaimCodeReward fragment applies.
   * redemptionRequestId appears both inside the fragment and at this level, and GraphQL merges the
   * two into one field.
   */
  private val __rewardDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ClaimCodeReward", listOf("ClaimCodeReward")).selections(__onClaimCodeReward).build(),
    CompiledField.Builder("redemptionRequestId", GraphQLID.type.notNull()).build(),
  )

  private val __completedCert: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("imageUrl", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("rewardDetails", CertRewardDetails.type).selections(__rewardDetails).build(),
    CompiledField.Builder("rewardType", RedemptionType.type).build(),
  )

  /**
   * Certificate fields come from the shared certificateSelections fragment, applied when
   * __typename is Certificate.
   */
  private val __certificate: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Certificate", listOf("Certificate")).selections(certificateSelections.__root).build(),
  )

  private val __certificateDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("completedCert", CompletedCertificate.type).selections(__completedCert).build(),
    CompiledField.Builder("certificate", Certificate.type).selections(__certificate).build(),
  )

  /**
   * Both arguments are variable references, filled from the operation's variables when the query
   * runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("certificateDetails", CertificateDetails.type).arguments(listOf(
    CompiledArgument.Builder("completedCertId", CompiledVariable("completedCertId")).build(),
    CompiledArgument.Builder("redemptionRequestId", CompiledVariable("redemptionRequestId")).build()))
      .selections(__certificateDetails).build(),
  )
}
