/*
 * Turns stored media references into request configurations and decides whether a path is a local
 * image. resolveUrl first maps a reference to a full URL or file URI by its prefix. It adds an
 * Authorization header only when isServerUrl matches the app's own server. isImageFile rules out
 * listed extensions, then inspects the file's leading bytes.
 */
package app.files

import app.model.RequestConfig
import app.request.buildRequestConfig
import dataModel.RemoteAddress
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import java.io.File
import java.io.FileInputStream

object MediaFileUtils {
    /**
     * An extension in this set makes isImageFile return false without opening the file.
     */
    private val mediaExtensions =
        setOf(
            "mp4",
            "mov",
            "mkv",
            "webm",
            "3gp",
            "avi",
            "m4v",
            "aac",
            "mp3",
            "wav",
            "ogg",
            "flac",
            "m4a",
            "pdf",
            "zip",
            "rar",
            "7z",
        )
    /**
     * Accepts only the 8-4-4-4-12 hex form, in either case.
     */
    private val uuidPattern = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    fun resolveUrl(url: String, token: String?, thumb: Boolean): RequestConfig = when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        // thumb has no effect here, because "usr_" ids always request the thumb variant.
        url.startsWith("usr_") -> "${RemoteAddress.baseUrl}file-manager/v1/profile-picture/$url?variant=thumb"
        url.startsWith("file-manager/") -> "${RemoteAddress.baseUrl}$url"
        url.startsWith("/file-manager/") -> "${RemoteAddress.baseUrl}${url.removePrefix("/")}"
        url.startsWith("/") || url.startsWith("file://") -> {
            if (!url.startsWith("file://")) "file://$url" else url
        }
        // Bare ids longer than 10 characters that are not UUIDs are file ids on the server
        url.contains("/") || url.length <= 10 || uuidPattern.matches(url) -> url
        else -> "${RemoteAddress.baseUrl}file-manager/v1/files/$url/${if (thumb) "preview/download" else "download"}"
    }.let { r ->
        val isRemote = r.startsWith("http://") || r.startsWith("https://")
        val isLocal = r.startsWith("file://") || r.startsWith("content://") || (r.startsWith("/") && !r.startsWith("//"))

        when {
            // Only http(s) URLs on the app's own server get the header, and other references get
            // just the URL.
            isRemote && isServerUrl(r) -> {
                // A null token still sends the header, with an empty value.
                val authToken = token.orEmpty()
                buildRequestConfig {
                    url(r)
                    addHeader(HttpHeaders.Authorization, authToken)
                }
            }
            isLocal -> buildRequestConfig { url(r) }
            else -> buildRequestConfig { url(r) }
        }
    }

    /**
     * Compares protocol, case-insensitive host and port with RemoteAddress.baseUrl, and any parse
     * failure yields false.
     */
    private fun isServerUrl(address: String): Boolean = runCatching {
        val target = Url(address)
        val base = Url(RemoteAddress.baseUrl)
        target.protocol == base.protocol &&
            target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }.getOrDefault(false)

    /**
     * Besides file and content URIs, http and https addresses also pass. A bare path needs at
     * least two slashes, so "/a/b" passes and "/a" does not.
     */
    fun isLocalPath(address: String): Boolean = address.isBlank().not() &&
        (
            address.startsWith("http://") ||
                address.startsWith("https://") ||
                address.startsWith("file://") ||
                address.startsWith("content://") ||
                (address.startsWith("/") && (address.count { it == '/' } > 1))
        )

    fun isImageFile(address: String): Boolean {
        if (!isLocalPath(address)) return false
        // Remote addresses are reported as images without any check.
        if (address.startsWith("http://") || address.startsWith("https://")) return true
        val localPath = if (address.startsWith("file://")) address.removePrefix("file://") else address
        val extension = localPath.substringAfterLast('.', "").lowercase()
        if (extension.let { it.isNotEmpty() && it in mediaExtensions }) return false

        // Only an existing regular file is opened, and open or read errors become false through
        // getOrDefault.
        return File(localPath).takeIf { it.isFile }?.let { file ->
            runCatching {
                FileInputStream(file).use { input ->
                    // Recognise JPEG, PNG, GIF and WebP by their file signatures
                    val header = ByteArray(12)
                    // read may return fewer than 12 bytes, or -1 for an empty file, so each branch
                    // first requires enough bytes.
                    val bytesRead = input.read(header)
                    when {
                        bytesRead >= 3 && header[0] == 0xFF.toByte() && header[1] == 0xD8.toByte() -> true
                        bytesRead >= 8 &&
                            header[0] == 0x89.toByte() &&
                            header[1] == 0x50.toByte() &&
                            header[2] == 0x4E.toByte() &&
                            header[3] == 0x47.toByte() -> true
                        bytesRead >= 6 &&
                            header[0] == 0x47.toByte() &&
                            header[1] == 0x49.toByte() &&
                            header[2] == 0x46.toByte() -> true
                        bytesRead >= 12 &&
                            header[0] == 0x52.toByte() &&
                            header[1] == 0x49.toByte() &&
                            header[2] == 0x46.toByte() &&
                            header[3] == 0x46.toByte() &&
                            header[8] == 0x57.toByte() &&
                            header[9] == 0x45.toByte() &&
                            header[10] == 0x42.toByte() &&
                            header[11] == 0x50.toByte() -> true
                        bytesRead >= 8 &&
                            header[4] == 0x66.toByte() &&
                            header[5] == 0x74.toByte() &&
                            header[6] == 0x79.toByte() -> false
                        else -> false
                    }
                }
            }.getOrDefault(false)
        } ?: false
    }
}
