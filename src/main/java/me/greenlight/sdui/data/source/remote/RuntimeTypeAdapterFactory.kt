/*
 * A Gson TypeAdapterFactory for a polymorphic base type. Subtypes are registered under labels.
 * When Gson asks for the base type, it gets an adapter that reads the label field to choose the
 * subtype's delegate adapter, and that writes the label back into the output. Subtypes must be
 * registered before Gson first asks for the adapter, because delegates are looked up in create.
 */
package me.greenlight.sdui.data.source.remote

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes [baseType] as the subtype that the json's [typeFieldName] names ("__typename":
 * "slice" gives the subtype registered under "slice").
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
) : TypeAdapterFactory {

    /**
     * LinkedHashMap keeps registration order, so when one class has several labels, write uses the
     * first one registered; reusing a label replaces the earlier class.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> = apply {
        labelToSubtype[label] = type
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class matches; a subtype requested directly falls through to Gson's
        // other factories.
        if (type.rawType != baseType) return null
        // getDelegateAdapter skips this factory, so a subtype's adapter does not come back here
        // and loop.
        val delegates = labelToSubtype.mapValues { (_, subtype) ->
            gson.getDelegateAdapter(this, TypeToken.get(subtype))
        }
        val adapter = object : TypeAdapter<T>() {
            override fun read(reader: JsonReader): T? {
                val json: JsonElement = Streams.parse(reader)
                if (json.isJsonNull) return null
                // The label field stays in the tree handed to the delegate; a reflective delegate
                // ignores it unless the subtype declares such a field.
                val label = json.asJsonObject.get(typeFieldName)?.asString
                    ?: throw JsonParseException("$baseType has no field named $typeFieldName")
                val delegate = delegates[label]
                    ?: throw JsonParseException("$baseType has no subtype registered as \"$label\"")
                return baseType.cast(delegate.fromJsonTree(json))
            }

            override fun write(writer: JsonWriter, value: T?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // Matches the exact runtime class, so a subclass of a registered subtype is not
                // found here.
                val (label, subtype) = labelToSubtype.entries.firstOrNull { it.value == value.javaClass }
                    ?.let { it.key to it.value }
                    ?: throw JsonParseException("${value.javaClass} is not registered")
                @Suppress("UNCHECKED_CAST")
                val json = (delegates.getValue(label) as TypeAdapter<Any>).toJsonTree(subtype.cast(value)).asJsonObject
                // The label is added after the delegate has built the object, replacing any
                // property of the same name.
                json.addProperty(typeFieldName, label)
                Streams.write(json, writer)
            }
        }
        // nullSafe writes null for a null value, and reads a json null as null, before the inner
        // adapter is reached.
        @Suppress("UNCHECKED_CAST")
        return adapter.nullSafe() as TypeAdapter<R>
    }

    companion object {
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
