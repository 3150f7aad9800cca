/*
 * Describes one upload: a business code, the content as either a path or in-memory bytes, a file
 * type, an environment and an optional file id.
 */
package com.lorvodex.uploader.api

import java.io.File

data class RobusterParams(
        @BusinessTypeDef val business: Int,
        val filePath: String? = null,
        val fileBytes: ByteArray? = null,
        @FileTypeDef val type: String,
        val env: Env,
        val fileId: String? = null
) {
    /**
     * In-memory bytes take priority over the path. If both are null, File(null) throws
     * NullPointerException, and a missing file reports length 0.
     */
    fun fileLength(): Long {
        return fileBytes?.size?.toLong() ?: File(filePath).length()
    }

    // type and fileId are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (RobusterParams::class.java != other?.javaClass) return false

        other as RobusterParams

        if (business != other.business) return false
        if (filePath != other.filePath) return false
        // The arrays are compared by content, because ByteArray equality would otherwise compare
        // references.
        if (fileBytes != null) {
            if (other.fileBytes == null) return false
            if (!fileBytes.contentEquals(other.fileBytes)) return false
        } else if (other.fileBytes != null) return false
        if (env != other.env) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so params that are equal also produce the same hash.
     */
    override fun hashCode(): Int {
        var result = business
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + (fileBytes?.contentHashCode() ?: 0)
        result = 31 * result + env.hashCode()
        return result
    }
}
