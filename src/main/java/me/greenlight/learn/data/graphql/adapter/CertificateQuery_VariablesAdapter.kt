/*
 * Writes the certificate query's two optional variables as JSON and refuses to read them back.
 * Each variable is written only when its Optional is Present. So Absent leaves the key out
 * entirely, while Present(null) writes the key with a JSON null.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import me.greenlight.learn.data.graphql.CertificateQuery

object CertificateQuery_VariablesAdapter : Adapter<CertificateQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CertificateQuery {
    // Variables are only sent, never parsed, so any read is an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CertificateQuery) {
    if (value.redemptionRequestId is Optional.Present) {
      writer.name("redemptionRequestId")
      // present() unwraps the Optional.Present and passes its value, null or not, to
      // NullableStringAdapter.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.redemptionRequestId)
    }
    if (value.completedCertId is Optional.Present) {
      writer.name("completedCertId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.completedCertId)
    }
  }
}
