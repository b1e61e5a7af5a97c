package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import me.greenlight.learn.data.graphql.type.Catalog
import me.greenlight.learn.data.graphql.type.CatalogGroup
import me.greenlight.learn.data.graphql.type.CatalogItem
import me.greenlight.learn.data.graphql.type.CatalogItemWithAvailability
import me.greenlight.learn.data.graphql.type.Currency
import me.greenlight.learn.data.graphql.type.GraphQLBoolean
import me.greenlight.learn.data.graphql.type.GraphQLFloat
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.IssuerType

public object RewardCatalogQuerySelections {
  /**
   * These fields apply only to items whose type is in possibleTypes "SkinCatalogItem". __typename,
   * first in __item, is what that check reads.
   */
  private val __onSkinCatalogItem = listOf(
    o_2.a_2(
      name = "skinReference",
      type = q_2.b(GraphQLID.type)
    ).c()
  )

  /**
   * This list has the same three fields as __valueCurrency but is a separate list, so changing one
   * currency selection leaves the other unchanged.
   */
  private val __costCurrency = listOf(
    o_2.a_2(
      name = "name",
      type = q_2.b(GraphQLString.type)
    ).c(),
    o_2.a_2(
      name = "description",
      type = GraphQLString.type
    ).c(),
    o_2.a_2(
      name = "issuer",
      type = q_2.b(IssuerType.type)
    ).c()
  )

  private val __valueCurrency = listOf(
    o_2.a_2(
      name = "name",
      type = q_2.b(GraphQLString.type)
    ).c(),
    o_2.a_2(
      name = "description",
      type = GraphQLString.type
    ).c(),
    o_2.a_2(
      name = "issuer",
      type = q_2.b(IssuerType.type)
    ).c()
  )

  /**
   * The SkinCatalogItem entry sits among the plain fields. Entries after it, such as
   * "costCurrency", still belong to __item and apply to every item.
   */
  private val __item = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    o_2.a_2(
      name = "id",
      type = q_2.b(GraphQLID.type)
    ).c(),
    o_2.a_2(
      name = "name",
      type = q_2.b(GraphQLString.type)
    ).c(),
    o_2.a_2(
      name = "description",
      type = GraphQLString.type
    ).c(),
    o_2.a_2(
      name = "thumbnail",
      type = GraphQLString.type
    ).c(),
    o_2.a_2(
      name = "cost",
      type = q_2.b(GraphQLFloat.type)
    ).c(),
    o_2.a_2(
      name = "preRedeemAnimation",
      type = GraphQLString.type
    ).c(),
    o_2.a_2(
      name = "postRedeemAnimation",
      type = GraphQLString.type
    ).c(),
    p_2.a_2(
      name = "SkinCatalogItem",
      possibleTypes = listOf("SkinCatalogItem")
    ).b(__onSkinCatalogItem).a(),
    o_2.a_2(
      name = "costCurrency",
      type = q_2.b(Currency.type)
    ).d(__costCurrency).c(),
    o_2.a_2(
      name = "value",
      type = q_2.b(GraphQLFloat.type)
    ).c(),
    o_2.a_2(
      name = "valueCurrency",
      type = q_2.b(Currency.type)
    ).d(__valueCurrency).c(),
    o_2.a_2(
      name = "issuer",
      type = q_2.b(IssuerType.type)
    ).c(),
    o_2.a_2(
      name = "viewTemplate",
      type = GraphQLString.type
    ).c()
  )

  /**
   * Each entry pairs an item with its "available" flag. The item itself carries no availability
   * field.
   */
  private val __items = listOf(
    o_2.a_2(
      name = "item",
      type = q_2.b(CatalogItem.type)
    ).d(__item).c(),
    o_2.a_2(
      name = "available",
      type = q_2.b(GraphQLBoolean.type)
    ).c()
  )

  /**
   * "items" is wrapped three times, q_2.b(q_2.a(q_2.b(...))), the same as "groups" below.
   */
  private val __groups = listOf(
    o_2.a_2(
      name = "name",
      type = q_2.b(GraphQLString.type)
    ).c(),
    o_2.a_2(
      name = "items",
      type = q_2.b(q_2.a(q_2.b(CatalogItemWithAvailability.type)))
    ).d(__items).c()
  )

  private val __rewardCatalog = listOf(
    o_2.a_2(
      name = "description",
      type = GraphQLString.type
    ).c(),
    o_2.a_2(
      name = "groups",
      type = q_2.b(q_2.a(q_2.b(CatalogGroup.type)))
    ).d(__groups).c()
  )

  /**
   * The root takes no arguments, so the same catalog selection is used for every request.
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "rewardCatalog",
      type = Catalog.type
    ).d(__rewardCatalog).c()
  )
}
