/*
 * Describes, for Apollo's runtime, the flat set of leaf fields read from a certificate object,
 * with no nested selections. id, awardType, name and description are wrapped in
 * CompiledNotNullType and must be present; every other field may be null.
 */
package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the certificate fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object certificateSelections {
  /**
   * screenInstructions is a CompiledListType around CompiledNotNullType, i.e. [String!]. The whole
   * list may be null or empty, but a list such as ["Step", null] breaks the shape because each
   * element is non-null. awardType is typed by AwardType rather than GraphQLString, so its values
   * follow that schema type instead of being free text.
   */
  val __root: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("id", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("awardType", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.AwardType.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("name", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("description", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("screenTitle", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("screenInstructions", 
    com.apollographql.apollo3.api.CompiledListType(
      com.apollographql.apollo3.api.CompiledNotNullType(
        me.greenlight.learn.data.graphql.type.GraphQLString.type
      )
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("screenTerms", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("screenCTA", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("shareText", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("thumbnail", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("imageUrl", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("screenTerms", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("screenTermsHighlightedText", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("screenTermsLink", me.greenlight.learn.data.graphql.type.GraphQLString.type).build()
  )
}
