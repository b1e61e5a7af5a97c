/*
 * Gson adapters that turn LocalDate, UTC Date and Uri values into JSON strings and back. Every
 * read goes through nextStringOrNull, so a JSON null reads as null. Writes pass a null value on as
 * a JSON null.
 */
package me.greenlight.platform.core.data.networking

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.LocalDate

/** Reads a JSON string or null; a null token is consumed. */
private fun JsonReader.nextStringOrNull(): String? =
    if (peek() == JsonToken.NULL) { nextNull(); null } else nextString()

/** ISO dates ("2020-01-31"); the date part of a longer timestamp is used. */
class LocalDateTypeAdapter : TypeAdapter<LocalDate>() {
    override fun write(out: JsonWriter, value: LocalDate?) {
        out.value(value?.toString())
    }

    // A longer timestamp keeps only its first ten characters, the yyyy-MM-dd part. A blank string
    // gives null instead of a parse error.
    override fun read(reader: JsonReader): LocalDate? =
        reader.nextStringOrNull()?.takeIf { it.isNotBlank() }?.let { LocalDate.parse(it.take(10)) }
}

/** Timestamps in UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". */
class UTCDateTypeAdapter : TypeAdapter<Date>() {
    /**
     * A new formatter is built on each read or write. Its zone is set to UTC so that the quoted
     * 'Z' in the pattern matches the time written.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun write(out: JsonWriter, value: Date?) {
        out.value(value?.let { format().format(it) })
    }

    /**
     * A blank string gives null. A string that does not fit the pattern makes
     * SimpleDateFormat.parse throw ParseException.
     */
    override fun read(reader: JsonReader): Date? =
        reader.nextStringOrNull()?.takeIf { it.isNotBlank() }?.let { format().parse(it) }
}

class UriTypeAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        out.value(value?.toString())
    }

    /**
     * There is no blank check here, so an empty string is passed to Uri.parse.
     */
    override fun read(reader: JsonReader): Uri? = reader.nextStringOrNull()?.let { Uri.parse(it) }
}
