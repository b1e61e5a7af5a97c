package config

import java.util.concurrent.ConcurrentHashMap

/** The signed-in user's configuration objects, one per type, made on first use. */
object UserConfigurationStore {
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T = instances.getOrPut(type) { type.getDeclaredConstructor().newInstance() } as T

    @JvmStatic
    fun clear() = instances.clear()
}
