/*
 * Turns image request data into a uniform form for loading, with one branch chosen per instance by
 * kind. Each branch accepts one input type and returns a ParsedUri or a ktor Url, and any mismatch
 * in type, scheme or shape falls through to null. Only the resource branches touch Android,
 * reading the context from the request options.
 */
package mapper

import android.content.res.Resources
import app.image.request.RequestOptions
import app.support.getAndroidContext
import io.ktor.http.Url
import percentencoding.Uri
import app.uri.ParsedUri

/**
 * Maps request data by [kind]: 0 an Android uri, 1 an http(s) string to a [Url], 2 a resource id,
 * 3 an 'android.resource' uri with type and name segments, otherwise any other plain string.
 */
class UriMapper(
    val kind: Int,
) : Mapper<Any, Any> {

    override fun map(data: Any, options: RequestOptions): Any? {
        when (kind) {
            0 -> {
                if (data is android.net.Uri) {
                    // Parse failures are caught by runCatching and become null instead of an
                    // exception.
                    return runCatching { ParsedUri(data.toString()) }.getOrNull()
                }
            }
            1 -> {
                if (data is String) {
                    if (data.startsWith("http:") || data.startsWith("https:")) {
                        return Url(data)
                    }
                }
            }
            2 -> {
                if (data is Int) {
                    val context = options.getAndroidContext()
                    val resId = data

                    // An id counts as valid only if the app's own resources can name it; a missing
                    // id throws NotFoundException and maps to null.
                    val isValid = try {
                        context.resources.getResourceEntryName(resId) != null
                    } catch (e: Resources.NotFoundException) {
                        false
                    }

                    if (!isValid) {
                        return null
                    }

                    return ParsedUri("android.resource://${context.packageName}/$resId")
                }
            }
            3 -> {
                if (data is Uri && data.scheme == "android.resource") {
                    // Resolves "android.resource://<package>/<type>/<name>" to the numeric resource id
                    if (!data.authority.isNullOrBlank() && data.pathSegments.size == 2) {
                        val packageName = data.authority ?: ""
                        val resources = options.getAndroidContext().packageManager
                            .getResourcesForApplication(packageName)
                        val segments = data.pathSegments
                        val type = segments[0]
                        val identifier = resources.getIdentifier(segments[1], type, packageName)
                        check(identifier != 0) { "Invalid android.resource URI: $data" }
                        return ParsedUri("android.resource://$packageName/$identifier")
                    }
                }
            }
            else -> {
                if (data is String) {
                    if (!data.startsWith("data:") && !data.startsWith("http:") && !data.startsWith("https:")) {
                        return runCatching { ParsedUri(data) }.getOrNull()
                    }
                }
            }
        }

        return null
    }
}
