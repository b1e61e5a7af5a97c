/*
 * Wraps a File as a Source2 whose stream and size are read straight from that file, and instances
 * are made only through the Factory companion. Equality and hash code follow the wrapped File, so
 * two sources for equal files compare equal.
 */
package app.io

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileSource private constructor(
    val file: File,
) : Source2 {

    companion object Factory {
        @JvmStatic
        fun create(file: File): FileSource {
            return FileSource(file)
        }

        @JvmStatic
        fun createOrNull(file: File?): FileSource? {
            // A null file gives null instead of a source.
            return file?.let(::FileSource)
        }
    }

    @Throws(IOException::class)
    override fun openStream(): InputStream {
        return FileInputStream(file)
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is FileSource && file == other.file
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun size(): Long {
        return file.length()
    }
}
