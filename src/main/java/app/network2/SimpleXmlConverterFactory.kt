/*
 * Supplies Retrofit with a response converter that uses a Simple XML Persister to read bodies into
 * plain classes. Only raw Class types are accepted; for any other type the factory returns null,
 * so Retrofit tries its next factory.
 */
package app.network2

import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.simpleframework.xml.core.Persister
import retrofit2.Converter
import retrofit2.Retrofit

// Reads XML response bodies with Simple XML; a body that cannot be read yields null.
class SimpleXmlConverterFactory: Converter.Factory()
{
	override fun responseBodyConverter
	(
		type: Type,
		annotations: Array<out Annotation>,
		retrofit: Retrofit
	): Converter<ResponseBody, *>?
	{
		return if (type is Class<*>)
		{
			SimpleXmlResponseConverter(type)
		}
		else
		{
			null
		}
	}

	private class SimpleXmlResponseConverter
	(
		private val type: Type
	): Converter<ResponseBody, Any>
	{
		private val persister: Persister = Persister()

		override fun convert(value: ResponseBody): Any?
		{
			return try
			{
				persister.read(type as Class<*>, value.charStream())
			}
			catch (e: Exception)
			{
				null
			}
			finally
			{
				// The body is closed whether reading succeeds or fails.
				value.close()
			}
		}
	}
}
