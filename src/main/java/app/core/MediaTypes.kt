/*
 * Classifies address strings. isValidAddress accepts URLs with one of four schemes, or absolute
 * paths. isMediaFile builds on it: it treats remote URLs as matches, rejects paths with a listed
 * extension, and otherwise inspects the file's first bytes.
 */
package app.core

import java.io.File
import java.io.FileInputStream

object MediaTypes {
    /**
     * Matches only a whole string made of 8-4-4-4-12 hex groups, in either letter case.
     */
    val UUID_PATTERN = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    val MEDIA_EXTENSIONS =
        setOf(
            "mp4", "mov", "mkv", "webm", "3gp", "avi", "m4v",
            "aac", "mp3", "wav", "ogg", "flac", "m4a",
            "pdf", "zip", "rar", "7z",
        )

    fun isValidAddress(address: String): Boolean {
        if (address.isBlank())
            return false
        if (!address.startsWith("http://") && !address.startsWith("https://") && !address.startsWith(
                "file://"
            ) && !address.startsWith("content://")
        ) {
            // A scheme-less address must be absolute and hold at least two slashes: "/a" is
            // rejected, while "/a/b" is accepted.
            if (!address.startsWith("/")) return false
            if (address.count { it == '/' } <= 1) return false
        }
        return true
    }

    fun isMediaFile(address: String): Boolean {
        if (!isValidAddress(address))
            return false
        if (address.startsWith("http://") || address.startsWith("https://")) return true
        val path = if (address.startsWith("file://")) address.removePrefix("file://") else address
        val ext = path.substringAfterLast('.', "").lowercase()
        // A listed extension ends the check as false before the file is opened, so "/x/clip.mp4"
        // never reaches the byte checks.
        if (ext.isNotEmpty() && ext in MEDIA_EXTENSIONS) return false
        val file = File(path)
        if (!file.isFile)
            return false
        // Detects JPEG, PNG, GIF and WebP by their leading magic bytes
        return runCatching { 
            FileInputStream(file).use { fis ->
                val magic = ByteArray(12)
                // read may return fewer than 12 bytes. Each branch checks n, so it never tests
                // zero-filled slots beyond what was actually read.
                val n = fis.read(magic)
                if (n < 3)
                    return@use false 

                when {
                    magic[0] == 0xFF.toByte() && magic[1] == 0xD8.toByte() -> true
                    n >= 8 && magic[0] == 0x89.toByte() && magic[1] == 0x50.toByte() && magic[2] == 0x4E.toByte() && magic[3] == 0x47.toByte() -> true
                    n >= 6 && magic[0] == 'G'.code.toByte() && magic[1] == 'I'.code.toByte() && magic[2] == 'F'.code.toByte() -> true
                    n >= 12 && magic[0] == 'R'.code.toByte() && magic[1] == 'I'.code.toByte() && magic[2] == 'F'.code.toByte() && magic[3] == 'F'.code.toByte() && magic[8] == 'W'.code.toByte() && magic[9] == 'E'.code.toByte() && magic[10] == 'B'.code.toByte() && magic[11] == 'P'.code.toByte() -> true

                    n >= 8 && magic[4] == 'f'.code.toByte() && magic[5] == 't'.code.toByte() && magic[6] == 'y'.code.toByte() -> false

                    else -> false
                }
            }
        }.getOrDefault(false)
    }
}
