/*
 * Parses a URI string on demand. Each component is a lazy value computed once from uriString or
 * from other lazy values, so nothing is parsed until a getter or toBuilder asks for it. The chain
 * runs from the scheme separator to the scheme, then the scheme-specific part with the fragment
 * removed, then the hierarchical flag, and then authority, path and query. Host, port and user
 * info are cut from the authority. toBuilder copies the cached parts into an ActiveSessionRegistry
 * builder, and equality and hashing use only the raw string.
 */
package app.uri

import app.misc.CacheMarker
import app.misc.Locator
import app.session.ActiveSessionRegistry
import app.profile.resources.ActionRequest
import app.ui.bubble.ContentWidthMode

internal class ParsedUri(internal val uriString: String) : Uri0() {

    private val port = lazy { portValue(this) }
    private val schemeSpecificPart = lazy { extractSpecificPart(this) }
    private val isHierarchical = lazy { isHierarchicalValue(this) }
    private val hasHostPresent = lazy { hasHostPresentValue(this) }
    private val schemeHolder = lazy { extractScheme(this) }
    private val opaquePartHolder = lazy { ContentWidthMode(schemeSpecificPart.value, CacheMarker.NOT_CACHED) }
    private val authorityHolder = lazy { ContentWidthMode(extractAuthority(this), CacheMarker.NOT_CACHED) }
    private val fragmentHolder = lazy { extractFragment(this) }
    private val host = lazy { hostValue(this) }
    /**
     * This can reference pathHolder, declared below, because lazy runs the lambda only on first
     * access, after construction has finished.
     */
    private val pathPartHolder = lazy { ActionRequest(pathHolder.value.orEmpty(), CacheMarker.NOT_CACHED) }
    private val pathHolder = lazy { extractPath(this) }
    private val userInfoHolder = lazy { extractUserInfo(this) }
    private val segmentsHolder = lazy { extractSegments(this) }
    private val queryHolder = lazy { ContentWidthMode(extractQuery(this), CacheMarker.NOT_CACHED) }
    private val queryStringHolder = lazy { extractQuery(this) }
    private val hasPort = lazy { port.value != -1 }
    private val fragmentPartHolder = lazy { ContentWidthMode(fragmentHolder.value, CacheMarker.NOT_CACHED) }
    private val isOpaque = lazy { !isHierarchical.value }
    private val isAbsolute = lazy { schemeHolder.value != null }

    companion object {
        // Index of the ':' that ends the scheme, or -1 when the string has no scheme.
        private fun schemeSeparatorIndex(value: String): Int {
            // A '/', '?' or '#' before any ':' means there is no scheme. For example, "a/b:c" has
            // no scheme.
            for (i in value.indices) {
                when (value[i]) {
                    ':' -> return i
                    '/', '?', '#' -> return -1
                }
            }
            return -1
        }

        private fun extractScheme(h: ParsedUri): String? {
            val colon = schemeSeparatorIndex(h.uriString)
            // A colon at index 0 also gives no scheme, so ":x" has a null scheme.
            return if (colon > 0) h.uriString.substring(0, colon) else null
        }

        private fun extractSpecificPart(h: ParsedUri): String {
            val value = h.uriString
            val colon = schemeSeparatorIndex(value)
            val hash = value.indexOf('#', startIndex = colon + 1)
            val end =
                if (hash != -1) hash else value.length
            // Without a scheme, colon is -1 and the part starts at 0. For example, "s:a?b#f" gives
            // "a?b".
            return value.substring(colon + 1, end)
        }

        private fun extractFragment(h: ParsedUri): String? {
            val hash = h.uriString.indexOf('#')
            if (hash == -1) return null
            return h.uriString.substring(hash + 1)
        }

        private fun isHierarchicalValue(h: ParsedUri): Boolean {
            if (h.schemeHolder.value == null) return true
            // A schemeless string is always hierarchical. With a scheme, "s:/p" is hierarchical
            // and "s:p" is opaque.
            return h.schemeSpecificPart.value.startsWith('/')
        }

        private fun extractAuthority(h: ParsedUri): String? {
            val schemeSpecific = h.schemeSpecificPart.value
            if (!schemeSpecific.startsWith("//")) return null
            // The authority ends at the next '/' or '?'. '#' needs no check because the fragment
            // is already cut off, so "//h:80/p?q" gives "h:80".
            val next = schemeSpecific.indexOfAny(charArrayOf('/', '?'), startIndex = 2)
            val end = if (next != -1) next else schemeSpecific.length
            return schemeSpecific.substring(2, end)
        }

        private fun extractUserInfo(h: ParsedUri): String? {
            val auth = extractAuthority(h) ?: return null
            // The last '@' is used, so "a@b@h" yields the user info "a@b".
            val at = auth.lastIndexOf('@')
            if (at == -1) return null
            return auth.substring(0, at)
        }

        private fun hostValue(h: ParsedUri): String? {
            val auth = extractAuthority(h)
            if (auth.isNullOrEmpty()) return null
            val start = auth.lastIndexOf('@') + 1
            // A ':' before the '@' belongs to the user info, so the host runs to the end. Both
            // "u:p@h:80" and "u:p@h" give "h".
            var end = auth.lastIndexOf(':')
            if (end < start) end = auth.length
            return auth.substring(start, end)
        }

        private fun portValue(h: ParsedUri): Int {
            val auth = extractAuthority(h) ?: return -1
            val start = auth.lastIndexOf('@') + 1
            val colon = auth.lastIndexOf(':')
            if (colon < start) return -1
            // An empty or non-numeric port, as in "h:" or "h:x", reads as -1, the same as a
            // missing one.
            return auth.substring(colon + 1).toIntOrNull() ?: -1
        }

        private fun hasHostPresentValue(h: ParsedUri): Boolean {
            return hostValue(h) != null
        }

        private fun extractPath(h: ParsedUri): String? {
            if (!h.isHierarchical.value) return null
            val schemeSpecific = h.schemeSpecificPart.value
            var start = 0
            if (schemeSpecific.startsWith("//")) {
                // Skips past the authority. A path must start with '/', so "//h" and "//h?q" both
                // give an empty path.
                start = schemeSpecific.indexOfAny(charArrayOf('/', '?'), startIndex = 2)
                if (start == -1 || schemeSpecific[start] != '/') return ""
            }
            val question =
                schemeSpecific.indexOf('?', startIndex = start)
            return if (question != -1)
                schemeSpecific.substring(start, question)
            else schemeSpecific.substring(start)
        }

        private fun extractSegments(h: ParsedUri): List<String> {
            val path = h.pathHolder.value ?: return emptyList()
            // Empty pieces from leading, trailing or doubled slashes are dropped, so "/a//b/"
            // gives [a, b].
            return path.split('/').filter { it.isNotEmpty() }
        }

        private fun extractQuery(h: ParsedUri): String? {
            if (!h.isHierarchical.value) return null
            val schemeSpecific = h.schemeSpecificPart.value
            // The first '?' starts the query. It runs to the end because the fragment is already
            // removed.
            val question = schemeSpecific.indexOf('?')
            if (question == -1) return null
            return schemeSpecific.substring(question + 1)
        }

    }

    override fun getHost(): String? {
        return host.value
    }

    override fun toBuilder(): ActiveSessionRegistry {
        // Hierarchical URIs copy authority, path, query and fragment. Opaque ones copy only the
        // opaque part and the fragment, each after the scheme.
        return if (isHierarchical.value) {
            val builder = ActiveSessionRegistry(1)
            builder.scheme = getScheme()
            // setting a hierarchical part clears the opaque part
            builder.opaquePart = null
            builder.authority = authorityHolder.value
            builder.opaquePart = null
            builder.path = pathPartHolder.value
            builder.opaquePart = null
            builder.query = queryHolder.value
            builder.fragment = fragmentPartHolder.value
            builder
        } else {
            val builder = ActiveSessionRegistry(1)
            builder.scheme = getScheme()
            builder.opaquePart = opaquePartHolder.value
            builder.fragment = fragmentPartHolder.value
            builder
        }

    }


    override fun getFragment(): String? {
        return fragmentHolder.value
    }

    override fun getPathSegments(): List<String> {
        return segmentsHolder.value
    }

    override fun getPath(): String? {
        return pathHolder.value
    }

    override fun getScheme(): String? {
        return schemeHolder.value
    }

    override fun equals(other: Any?): Boolean {
        // Any Locator with the same string form is equal. hashCode uses the same string, so equal
        // ParsedUri instances hash alike.
        return other is Locator
                && uriString == other.toString()
    }

    override fun hashCode(): Int {
        return uriString.hashCode()
    }

    override fun toString(): String {
        return uriString
    }

}
