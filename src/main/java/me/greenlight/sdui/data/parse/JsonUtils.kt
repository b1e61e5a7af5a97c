@file:JvmName("JsonUtilsKt")

package me.greenlight.sdui.data.parse

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The value under [key], or null when it is absent or json null. */
fun JsonObject.optional(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }

/** The value under [key]; a [MissingPropertyException] when it is absent or null. */
fun JsonObject.required(key: String): JsonElement = optional(key) ?: throw MissingPropertyException(key)

fun JsonObject.id(): String = required("id").asString

fun JsonObject.idOrNull(): String? = optional("id")?.asString

fun JsonObject.typenameOrNull(): String? = optional("__typename")?.asString
