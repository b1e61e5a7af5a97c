/*
 * Carries fragment data filled by CertificateImpl_ResponseAdapter.Certificate: id, awardType, name
 * and description are required, and the rest are nullable, with screenInstructions an optional
 * list of strings.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import me.greenlight.learn.data.graphql.type.AwardType

data class Certificate(
  val id: String,
  val awardType: AwardType,
  val name: String,
  val description: String,
  val screenTitle: String?,
  val screenInstructions: List<String>?,
  val screenTerms: String?,
  val screenCTA: String?,
  val shareText: String?,
  val thumbnail: String?,
  val imageUrl: String?,
  val screenTermsHighlightedText: String?,
  val screenTermsLink: String?,
) : Fragment.Data
