package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the certificate fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object certificateSelections {
  /**
   * A flat selection of leaf fields typed by GraphQLID, AwardType and GraphQLString. It builds no
   * nested lists, so nothing here depends on declaration order. screenInstructions is the only
   * field with two wrappers around its type.
   */
  val __root: List<com.apollographql.apollo3.api.u_2> = listOf(
      com.apollographql.apollo3.api.o_2.a_2("id", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("awardType", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.AwardType.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("name", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("description", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("screenTitle", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("screenInstructions", 
    com.apollographql.apollo3.api.q_2.a(
      com.apollographql.apollo3.api.q_2.b(
        me.greenlight.learn.data.graphql.type.GraphQLString.type
      )
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("screenTerms", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("screenCTA", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("shareText", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("thumbnail", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("imageUrl", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("screenTerms", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("screenTermsHighlightedText", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("screenTermsLink", me.greenlight.learn.data.graphql.type.GraphQLString.type).c()
  )
}
