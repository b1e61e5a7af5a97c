/*
 * Defines a GraphQL query that fetches the reward catalog, meaning its description plus groups of
 * items with costs, currencies, availability and an optional skin reference. The operation's id,
 * name and document text come from companion constants. The response flows through
 * RewardCatalogQuery_ResponseAdapter into the nested data classes below. The query takes no
 * variables, so every instance is interchangeable.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.RewardCatalogQuery_ResponseAdapter
import me.greenlight.learn.data.graphql.selections.RewardCatalogQuerySelections
import me.greenlight.learn.data.graphql.type.IssuerType
import me.greenlight.learn.data.graphql.type.Query

class RewardCatalogQuery() : Operation<RewardCatalogQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * Left empty because the query document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }
  /**
   * obj() wraps the generated object adapter as an Adapter<Data>, which turns the response JSON
   * into Data.
   */
  override fun adapter(): Adapter<Data> = RewardCatalogQuery_ResponseAdapter.Data.obj()
  /**
   * Builds the field tree rooted at "data" of type Query, with its children taken from
   * RewardCatalogQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type
  )
  .selections(selections = RewardCatalogQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "b69f1c7dc87ee534fb46241f3fc3509c850cf0c28e1302dca3acaf7fe4a071b1"
    const val OPERATION_NAME: String = "RewardCatalog"
    val OPERATION_DOCUMENT: String
      get() =
        "query RewardCatalog { rewardCatalog { description groups { name items { item { __typename id name description thumbnail cost preRedeemAnimation postRedeemAnimation ... on SkinCatalogItem { skinReference } costCurrency { name description issuer } value valueCurrency { name description issuer } issuer viewTemplate } available } } } }"
  }

  /**
   * Every instance hashes the same, which matches equals treating any two instances as equal.
   */
  override fun hashCode(): Int = RewardCatalogQuery::class.hashCode()

  override fun equals(other: Any?): Boolean = other !== null && other::class == RewardCatalogQuery::class

  data class Data(
    val rewardCatalog: RewardCatalog?,
  ) : Operation.Data

  data class RewardCatalog(
    val description: String?,
    val groups: List<Group>,
  )

  data class Group(
    val name: String,
    val items: List<Item>,
  )

  data class Item(
    val item: Item1,
    val available: Boolean,
  )

  /**
   * Non-nullable properties such as cost and value mirror fields the adapter expects to be
   * present.
   */
  data class Item1(
    val __typename: String,
    val id: String,
    val name: String,
    val description: String?,
    val thumbnail: String?,
    val cost: Double,
    val preRedeemAnimation: String?,
    val postRedeemAnimation: String?,
    val costCurrency: CostCurrency,
    val value: Double,
    val valueCurrency: ValueCurrency,
    val issuer: IssuerType,
    val viewTemplate: String?,
    /**
     * Inline fragment on SkinCatalogItem when __typename == "SkinCatalogItem"
     */
    val onSkinCatalogItem: OnSkinCatalogItem?,
  )

  data class OnSkinCatalogItem(
    val skinReference: String,
  )

  /**
   * Has the same fields as ValueCurrency but is a separate type, so the two cannot be used in
   * place of each other.
   */
  data class CostCurrency(
    val name: String,
    val description: String?,
    val issuer: IssuerType,
  )

  data class ValueCurrency(
    val name: String,
    val description: String?,
    val issuer: IssuerType,
  )
}
