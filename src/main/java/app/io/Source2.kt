package app.io

import java.io.IOException
import java.io.InputStream

/**
 * Bytes that can be read as a stream, of a known size.
 */
interface Source2 {
    @Throws(IOException::class)
    fun openStream(): InputStream

    fun size(): Long
}
