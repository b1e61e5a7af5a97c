/*
 * Parses and writes the certificate query's response, with one adapter object per response type.
 * Data reads the optional certificateDetails object, which holds an optional completed certificate
 * and an optional certificate fragment. Each fromJson loops on selectName, keeps the last value
 * seen for each key, then builds the model; !! turns a missing required key into a
 * NullPointerException. Adapters that read fragments or type-conditioned fields rewind the reader
 * to read the same object a second time. That works only because callers wrap them with obj(true),
 * which buffers the object. toJson writes the listed keys in list order, then any fragment fields
 * into the same object.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.CertificateQuery

object CertificateQuery_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.CertificateQuery.Data> {
    /**
     * Each position in this list is the number matched in the when below, so reordering the list
     * without renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("certificateDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.CertificateQuery.Data {
      var _certificateDetails: me.greenlight.learn.data.graphql.CertificateQuery.CertificateDetails? = null
      // The else branch ends the loop once selectName reports no further key from RESPONSE_NAMES,
      // which means the object has been read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough because CertificateDetails never rewinds; nullable() turns a
          // JSON null into null.
          0 -> _certificateDetails = CertificateDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.CertificateQuery.Data(
        certificateDetails = _certificateDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.CertificateQuery.Data) {
      writer.name("certificateDetails")
      CertificateDetails.obj().nullable().toJson(writer, customScalarAdapters, value.certificateDetails)
    }
  }

  object CertificateDetails : Adapter<me.greenlight.learn.data.graphql.CertificateQuery.CertificateDetails> {
    /**
     * completedCert is index 0 and certificate is index 1, matching the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("completedCert", "certificate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.CertificateQuery.CertificateDetails {
      var _completedCert: me.greenlight.learn.data.graphql.CertificateQuery.CompletedCert? = null
      var _certificate: me.greenlight.learn.data.graphql.CertificateQuery.Certificate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _completedCert = CompletedCert.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because the Certificate adapter calls rewind() to read the
          // same object again through the fragment adapter; plain obj() would not allow that.
          1 -> _certificate = Certificate.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both parts are optional, so an empty object gives a CertificateDetails whose two fields
      // are null.
      return me.greenlight.learn.data.graphql.CertificateQuery.CertificateDetails(
        completedCert = _completedCert,
        certificate = _certificate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.CertificateQuery.CertificateDetails) {
      writer.name("completedCert")
      CompletedCert.obj().nullable().toJson(writer, customScalarAdapters, value.completedCert)
      writer.name("certificate")
      Certificate.obj(true).nullable().toJson(writer, customScalarAdapters, value.certificate)
    }
  }

  object CompletedCert : Adapter<me.greenlight.learn.data.graphql.CertificateQuery.CompletedCert> {
    val RESPONSE_NAMES: List<String> = listOf("id", "imageUrl", "rewardDetails", "rewardType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.CertificateQuery.CompletedCert {
      var _id: String? = null
      var _imageUrl: String? = null
      var _rewardDetails: me.greenlight.learn.data.graphql.CertificateQuery.RewardDetails? = null
      var _rewardType: me.greenlight.learn.data.graphql.type.RedemptionType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and imageUrl are required: if either key never appears, its local stays null and
          // the !! in the constructor call below throws.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because RewardDetails rewinds to read the ClaimCodeReward
          // fields from the same object.
          2 -> _rewardDetails = RewardDetails.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // rewardType is an enum read through its own response adapter; nullable() keeps a JSON
          // null as null.
          3 -> _rewardType = me.greenlight.learn.data.graphql.type.adapter.RedemptionType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.CertificateQuery.CompletedCert(
        id = _id!!,
        imageUrl = _imageUrl!!,
        rewardDetails = _rewardDetails,
        rewardType = _rewardType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.CertificateQuery.CompletedCert) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("rewardDetails")
      RewardDetails.obj(true).nullable().toJson(writer, customScalarAdapters, value.rewardDetails)
      writer.name("rewardType")
      me.greenlight.learn.data.graphql.type.adapter.RedemptionType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.rewardType)
    }
  }

  /**
   * Reads the fields common to every reward type, then fills the ClaimCodeReward part only when
   * __typename names that type.
   */
  object RewardDetails : Adapter<me.greenlight.learn.data.graphql.CertificateQuery.RewardDetails> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "redemptionRequestId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.CertificateQuery.RewardDetails {
      var ___typename: String? = null
      var _redemptionRequestId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _redemptionRequestId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _onClaimCodeReward: me.greenlight.learn.data.graphql.CertificateQuery.OnClaimCodeReward? = null
      // For example, __typename "ClaimCodeReward" rewinds and fills onClaimCodeReward from the
      // same object; any other type name leaves it null.
      if (___typename in listOf("ClaimCodeReward")) {
        // rewind() returns to the start of this buffered object, so OnClaimCodeReward also sees
        // keys already read above, such as redemptionRequestId.
        reader.rewind()
        _onClaimCodeReward = OnClaimCodeReward.fromJson(reader, customScalarAdapters)
      }
      return me.greenlight.learn.data.graphql.CertificateQuery.RewardDetails(
        __typename = ___typename!!,
        redemptionRequestId = _redemptionRequestId!!,
        onClaimCodeReward = _onClaimCodeReward
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.CertificateQuery.RewardDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("redemptionRequestId")
      StringAdapter.toJson(writer, customScalarAdapters, value.redemptionRequestId)
      // The type-conditioned fields are written into the same JSON object after the common fields,
      // not as a nested object.
      if (value.onClaimCodeReward != null) {
        OnClaimCodeReward.toJson(writer, customScalarAdapters, value.onClaimCodeReward)
      }
    }
  }

  object OnClaimCodeReward : Adapter<me.greenlight.learn.data.graphql.CertificateQuery.OnClaimCodeReward> {
    val RESPONSE_NAMES: List<String> = listOf("redemptionRequestId", "claimCode", "claimImage", "claimDeeplink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.CertificateQuery.OnClaimCodeReward {
      var _redemptionRequestId: String? = null
      var _claimCode: String? = null
      var _claimImage: String? = null
      var _claimDeeplink: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redemptionRequestId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _claimCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _claimImage = StringAdapter.fromJson(reader, customScalarAdapters)
          // claimDeeplink is the only optional field here; a missing redemptionRequestId,
          // claimCode or claimImage makes the !! below throw.
          3 -> _claimDeeplink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.CertificateQuery.OnClaimCodeReward(
        redemptionRequestId = _redemptionRequestId!!,
        claimCode = _claimCode!!,
        claimImage = _claimImage!!,
        claimDeeplink = _claimDeeplink
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.CertificateQuery.OnClaimCodeReward) {
      writer.name("redemptionRequestId")
      StringAdapter.toJson(writer, customScalarAdapters, value.redemptionRequestId)
      writer.name("claimCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.claimCode)
      writer.name("claimImage")
      StringAdapter.toJson(writer, customScalarAdapters, value.claimImage)
      writer.name("claimDeeplink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.claimDeeplink)
    }
  }

  /**
   * Reads only __typename itself and takes everything else from the certificate fragment adapter.
   */
  object Certificate : Adapter<me.greenlight.learn.data.graphql.CertificateQuery.Certificate> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.CertificateQuery.Certificate {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _certificate: me.greenlight.learn.data.graphql.fragment.Certificate? = null
      // The fragment is read for every object, whatever __typename holds; rewinding first lets the
      // fragment adapter see every key from the start.
      reader.rewind()
      _certificate = me.greenlight.learn.data.graphql.fragment.CertificateImpl_ResponseAdapter.Certificate.fromJson(reader, customScalarAdapters)
      // A certificate object without __typename fails here through !!.
      return me.greenlight.learn.data.graphql.CertificateQuery.Certificate(
        __typename = ___typename!!,
        certificate = _certificate!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.CertificateQuery.Certificate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the current object after __typename, so the
      // output stays one flat object.
      me.greenlight.learn.data.graphql.fragment.CertificateImpl_ResponseAdapter.Certificate.toJson(writer, customScalarAdapters, value.certificate)
    }
  }
}
