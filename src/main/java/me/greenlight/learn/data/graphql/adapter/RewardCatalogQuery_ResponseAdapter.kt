/*
 * Converts the JSON response of RewardCatalogQuery to and from its Kotlin model classes, with one
 * adapter object per model type. Data reads a nullable rewardCatalog, which holds a list of
 * groups, each group holds a list of items, and each item wraps an Item1 entry with cost and value
 * currencies and an optional SkinCatalogItem fragment. Each fromJson scans the current object's
 * fields, matching them by position in its RESPONSE_NAMES list, stores each in a nullable local
 * and builds the model when the fields run out; a required field that never arrived throws at its
 * !!. Each toJson writes the same fields in list order, while object braces, JSON nulls and arrays
 * are handled by the obj, nullable and list wrappers at the call site.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import me.greenlight.learn.data.graphql.RewardCatalogQuery
import me.greenlight.learn.data.graphql.type.IssuerType
import me.greenlight.learn.data.graphql.type.adapter.IssuerType_ResponseAdapter

/**
 * Groups the adapters so they can refer to each other by short name, as Item1 does with
 * CostCurrency and ValueCurrency.
 */
object RewardCatalogQuery_ResponseAdapter {

  /**
   * Reads the fields of an object the caller has already opened, because Item1 wraps this adapter
   * in obj(), which supplies the braces.
   */
  object CostCurrency : Adapter<RewardCatalogQuery.CostCurrency> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.CostCurrency {
      var _name: String? = null
      var _description: String? = null
      var _issuer: IssuerType? = null
      // selectName returns the index in RESPONSE_NAMES of the next field it recognises, skipping
      // names not in the list, and returns -1 once the object has no more fields, which ends the
      // loop through else; fields may arrive in any order, and a repeated name overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _issuer = IssuerType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name and issuer are required, so their !! throws NullPointerException if the response
      // lacked them, while a missing description simply stays null.
      return RewardCatalogQuery.CostCurrency(
        name = _name!!,
        description = _description,
        issuer = _issuer!!
      )
    }

    /**
     * Writes only the fields and no braces, mirroring fromJson; the obj() wrapper in Item1.toJson
     * opens and closes the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewardCatalogQuery.CostCurrency,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("issuer")
      IssuerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.issuer)
    }

    /**
     * The position of each name is the number matched in fromJson, so reordering this list without
     * reordering the when branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "description", "issuer")
  }

  /**
   * Root adapter: because _rewardCatalog is passed on without !!, both a missing key and an
   * explicit JSON null produce a Data whose rewardCatalog is null.
   */
  object Data : Adapter<RewardCatalogQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.Data {
      var _rewardCatalog: RewardCatalogQuery.RewardCatalog? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null without calling the inner adapter, and obj()
          // opens and closes the nested object around RewardCatalog.fromJson.
          0 -> _rewardCatalog = RewardCatalog.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RewardCatalogQuery.Data(
        rewardCatalog = _rewardCatalog
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: RewardCatalogQuery.Data) {
      writer.name("rewardCatalog")
      // When value.rewardCatalog is null, the nullable wrapper writes a JSON null under the key.
      RewardCatalog.obj().nullable().toJson(writer, customScalarAdapters,
          value.rewardCatalog)
    }

    val RESPONSE_NAMES: List<String> = listOf("rewardCatalog")
  }

  /**
   * Both name and items are required; a group with an empty items array still parses, as an empty
   * list.
   */
  object Group : Adapter<RewardCatalogQuery.Group> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.Group {
      var _name: String? = null
      var _items: List<RewardCatalogQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() walks the JSON array and obj() opens and closes each element's object, so
          // Item.fromJson only sees one item's fields at a time.
          1 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RewardCatalogQuery.Group(
        name = _name!!,
        items = _items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewardCatalogQuery.Group,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("name", "items")
  }

  /**
   * Pairs one catalog entry with its availability flag; both fields are required.
   */
  object Item : Adapter<RewardCatalogQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.Item {
      var _item: RewardCatalogQuery.Item1? = null
      var _available: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole entry object before Item1 reads it, which is what allows
          // Item1.fromJson to call reader.rewind() and scan the same fields a second time for the
          // fragment.
          0 -> _item = Item1.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _available = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RewardCatalogQuery.Item(
        item = _item!!,
        available = _available!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewardCatalogQuery.Item,
    ) {
      writer.name("item")
      // Uses the same buffered object wrapper as fromJson, so the entry's fields, including any
      // merged fragment fields, are written inside one pair of braces.
      Item1.obj(true).toJson(writer, customScalarAdapters, value.item)

      writer.name("available")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.available)
    }

    val RESPONSE_NAMES: List<String> = listOf("item", "available")
  }

  /**
   * Reads the shared entry fields first, then uses __typename to decide whether the
   * SkinCatalogItem fragment applies and, if so, re-reads the same object for it.
   */
  object Item1 : Adapter<RewardCatalogQuery.Item1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.Item1 {
      var _onSkinCatalogItem: RewardCatalogQuery.OnSkinCatalogItem? = null
      var __typename: String? = null
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _thumbnail: String? = null
      var _cost: Double? = null
      var _preRedeemAnimation: String? = null
      var _postRedeemAnimation: String? = null
      var _costCurrency: RewardCatalogQuery.CostCurrency? = null
      var _value: Double? = null
      var _valueCurrency: RewardCatalogQuery.ValueCurrency? = null
      var _issuer: IssuerType? = null
      var _viewTemplate: String? = null
      // All thirteen names are matched in a single pass; skinReference is not in this list, so
      // selectName skips it here and only the fragment pass picks it up.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _cost = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _preRedeemAnimation = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> _postRedeemAnimation = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> _costCurrency = CostCurrency.obj().fromJson(reader, customScalarAdapters)
          9 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _valueCurrency = ValueCurrency.obj().fromJson(reader, customScalarAdapters)
          11 -> _issuer = IssuerType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          12 -> _viewTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is checked before the fragment test because evaluate needs it; a missing value
      // fails here with IllegalStateException instead of later at the !! in the constructor call.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Re-read the object for the fields of the SkinCatalogItem fragment
      if (possibleTypes("SkinCatalogItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Runs only when __typename is one of the fragment's possible types, with the query
        // variables passed to evaluate; for example, an entry typed SkinCatalogItem gets
        // onSkinCatalogItem filled, while any other type leaves it null. rewind depends on the
        // buffering set up by obj(true) in Item.
        reader.rewind()
        // OnSkinCatalogItem reads fields without opening braces of its own, which fits because
        // after rewind the reader is back among this same object's fields.
        _onSkinCatalogItem = RewardCatalogQuery_ResponseAdapter.OnSkinCatalogItem.fromJson(reader, customScalarAdapters)
      }
      // id, name, cost, costCurrency, value, valueCurrency and issuer throw at !! when absent,
      // whereas description, thumbnail, both animations and viewTemplate may be null.
      return RewardCatalogQuery.Item1(
        __typename = __typename!!,
        id = _id!!,
        name = _name!!,
        description = _description,
        thumbnail = _thumbnail,
        cost = _cost!!,
        preRedeemAnimation = _preRedeemAnimation,
        postRedeemAnimation = _postRedeemAnimation,
        costCurrency = _costCurrency!!,
        value = _value!!,
        valueCurrency = _valueCurrency!!,
        issuer = _issuer!!,
        viewTemplate = _viewTemplate,
        onSkinCatalogItem = _onSkinCatalogItem
      )
    }

    /**
     * Writes the thirteen shared fields in RESPONSE_NAMES order, followed by any fragment fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewardCatalogQuery.Item1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("thumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)

      writer.name("cost")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.cost)

      writer.name("preRedeemAnimation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preRedeemAnimation)

      writer.name("postRedeemAnimation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postRedeemAnimation)

      writer.name("costCurrency")
      CostCurrency.obj().toJson(writer, customScalarAdapters, value.costCurrency)

      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)

      writer.name("valueCurrency")
      ValueCurrency.obj().toJson(writer, customScalarAdapters, value.valueCurrency)

      writer.name("issuer")
      IssuerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.issuer)

      writer.name("viewTemplate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.viewTemplate)

      // Fragment fields are written into the same JSON object rather than under a key of their
      // own, so skinReference ends up beside id and name, just as fromJson read it from the same
      // object.
      if (value.onSkinCatalogItem != null) {
        OnSkinCatalogItem.toJson(writer, customScalarAdapters, value.onSkinCatalogItem)
      }
    }

    /**
     * Indices 0 to 12 in this list must stay aligned with the thirteen when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description",
        "thumbnail", "cost", "preRedeemAnimation", "postRedeemAnimation", "costCurrency", "value",
        "valueCurrency", "issuer", "viewTemplate")
  }

  /**
   * Reads only skinReference from the shared entry object, and selectName skips every other field;
   * skinReference is required, so a matching type without it throws at !!.
   */
  object OnSkinCatalogItem : Adapter<RewardCatalogQuery.OnSkinCatalogItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.OnSkinCatalogItem {
      var _skinReference: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _skinReference = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RewardCatalogQuery.OnSkinCatalogItem(
        skinReference = _skinReference!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewardCatalogQuery.OnSkinCatalogItem,
    ) {
      writer.name("skinReference")
      StringAdapter.toJson(writer, customScalarAdapters, value.skinReference)
    }

    val RESPONSE_NAMES: List<String> = listOf("skinReference")
  }

  /**
   * description may be null, but groups is required; an empty groups array yields an empty list.
   */
  object RewardCatalog : Adapter<RewardCatalogQuery.RewardCatalog> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.RewardCatalog {
      var _description: String? = null
      var _groups: List<RewardCatalogQuery.Group>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Same list-of-objects pattern as Group.items: each array element gets its own braces
          // from obj().
          1 -> _groups = Group.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RewardCatalogQuery.RewardCatalog(
        description = _description,
        groups = _groups!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewardCatalogQuery.RewardCatalog,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("groups")
      Group.obj().list().toJson(writer, customScalarAdapters, value.groups)
    }

    val RESPONSE_NAMES: List<String> = listOf("description", "groups")
  }

  /**
   * Same field layout and rules as CostCurrency, kept as a separate adapter because it produces a
   * distinct model type, RewardCatalogQuery.ValueCurrency.
   */
  object ValueCurrency : Adapter<RewardCatalogQuery.ValueCurrency> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardCatalogQuery.ValueCurrency {
      var _name: String? = null
      var _description: String? = null
      var _issuer: IssuerType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _issuer = IssuerType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RewardCatalogQuery.ValueCurrency(
        name = _name!!,
        description = _description,
        issuer = _issuer!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewardCatalogQuery.ValueCurrency,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("issuer")
      IssuerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.issuer)
    }

    /**
     * The position of each name is the index matched in fromJson, as in CostCurrency.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "description", "issuer")
  }
}
