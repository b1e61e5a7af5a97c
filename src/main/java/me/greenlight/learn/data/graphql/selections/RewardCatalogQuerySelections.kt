/*
 * Describes the response shape of a reward catalog query with no arguments: an optional catalog
 * holding named groups, each a list of items paired with an availability flag. Each item carries
 * display text, animation names, cost and value amounts with their currencies and an issuer; skin
 * items also carry a skin reference. Nesting runs rewardCatalog, groups, items, item, with a
 * currency object under each item. Children are declared before parents because the object
 * initializes its properties in order.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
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
   * These fields are merged into an item only when its __typename is SkinCatalogItem.
   */
  private val __onSkinCatalogItem = listOf(
    CompiledField.Builder(
      name = "skinReference",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * Has the same three fields as __valueCurrency, with description the only nullable one. The two
   * are separate lists, so editing one leaves the other currency's selection unchanged.
   */
  private val __costCurrency = listOf(
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "issuer",
      type = CompiledNotNullType(IssuerType.type)
    ).build()
  )

  private val __valueCurrency = listOf(
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "issuer",
      type = CompiledNotNullType(IssuerType.type)
    ).build()
  )

  /**
   * __typename is selected directly among the item's fields, and it decides whether the
   * SkinCatalogItem fields apply. description, thumbnail, both animation names and viewTemplate
   * may be null, while cost and value are required floats.
   */
  private val __item = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnail",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cost",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "preRedeemAnimation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "postRedeemAnimation",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SkinCatalogItem",
      possibleTypes = listOf("SkinCatalogItem")
    ).selections(__onSkinCatalogItem).build(),
    CompiledField.Builder(
      name = "costCurrency",
      type = CompiledNotNullType(Currency.type)
    ).selections(__costCurrency).build(),
    CompiledField.Builder(
      name = "value",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "valueCurrency",
      type = CompiledNotNullType(Currency.type)
    ).selections(__valueCurrency).build(),
    CompiledField.Builder(
      name = "issuer",
      type = CompiledNotNullType(IssuerType.type)
    ).build(),
    CompiledField.Builder(
      name = "viewTemplate",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each catalog entry wraps the item and a required available flag; both must be present in every
   * entry.
   */
  private val __items = listOf(
    CompiledField.Builder(
      name = "item",
      type = CompiledNotNullType(CatalogItem.type)
    ).selections(__item).build(),
    CompiledField.Builder(
      name = "available",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build()
  )

  /**
   * "items" is wrapped three times, CompiledNotNullType(CompiledListType(CompiledNotNullType(...))), the same as "groups" below.
   */
  private val __groups = listOf(
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(CatalogItemWithAvailability.type)))
    ).selections(__items).build()
  )

  /**
   * Only the description may be null. groups is [CatalogGroup!]!, so the list is required and has
   * no null entries, though it may be empty.
   */
  private val __rewardCatalog = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "groups",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(CatalogGroup.type)))
    ).selections(__groups).build()
  )

  /**
   * The root field is bare Catalog.type, so the whole catalog may be null, even though its groups
   * are required whenever it is present.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rewardCatalog",
      type = Catalog.type
    ).selections(__rewardCatalog).build()
  )
}
