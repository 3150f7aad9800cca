package app.utils

import java.io.File
import java.io.FileNotFoundException
import java.security.MessageDigest

/**
 * Digests as lower-case hex text (MD5), used for cache file names, upload ids and checksums, and the hash code of a
 * value for equals/hashCode pairs.
 */
object HashUtils {
    @JvmStatic
    fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun md5(text: String): String = md5(text.toByteArray(Charsets.UTF_8))

    @JvmStatic
    fun hash(text: String): String = md5(text)

    @JvmStatic
    fun hash(bytes: ByteArray): String = md5(bytes)

    @JvmStatic
    fun hashOf(bytes: ByteArray): String = md5(bytes)

    @JvmStatic
    fun encode(bytes: ByteArray): String = md5(bytes)

    /** The MD5 of the file's content, read in blocks. */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun calculateMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    @JvmStatic
    fun hash(value: Int): Int = value.hashCode()

    @JvmStatic
    fun hashCode(value: Int): Int = value.hashCode()

    @JvmStatic
    fun hash(value: Long): Int = value.hashCode()

    @JvmStatic
    fun hash(value: Float): Int = value.hashCode()

    @JvmStatic
    fun hash(value: Double): Int = value.hashCode()
}
