package configuration

import config.ServiceLocator

/** The bank's configuration of a type; one with the defaults while the bank has sent none. */
object ConfigurationProvider {
    @JvmStatic
    fun <T : Any> get(type: Class<T>): T = ServiceLocator.get(type) ?: type.getDeclaredConstructor().newInstance()
}
