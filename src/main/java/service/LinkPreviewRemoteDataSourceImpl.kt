package service

import app.api.LinkPreviewApi
import co.touchlab.kermit.Logger
import app.core.UrlUtils
import dataModel.LinkPreview
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import java.util.regex.Pattern
import kotlin.coroutines.cancellation.CancellationException

/**
 * Link Preview Remote DataSource Implementation
 * 
 * This implementation fetches HTML from the URL and extracts
 * OpenGraph meta tags, Twitter Card meta tags, and fallback meta tags.
 * 
 * Uses Ktor client for HTTP requests.
 */
class LinkPreviewRemoteDataSourceImpl(
    private val httpClientEngine: HttpClientEngine,
) : LinkPreviewApi {

    override suspend fun getLinkPreview(url: String): LinkPreview? {
        return try {
            Logger.i { "$TAG: Fetching preview for URL: $url" }
            
            // Normalize URL
            val normalizedUrl = UrlUtils.normalizeUrl(url)
            
            // Create HTTP client
            val client = HttpClient(httpClientEngine) {
                install(HttpTimeout) {
                    requestTimeoutMillis = HTTP_TIMEOUT_MS
                    connectTimeoutMillis = SOCKET_TIMEOUT_MS
                    socketTimeoutMillis = SOCKET_TIMEOUT_MS
                }
                defaultRequest {
                    // Set User-Agent to mimic a browser
                    header(HttpHeaders.UserAgent, USER_AGENT)
                    // Set Accept header to request HTML
                    header(HttpHeaders.Accept, "text/html,application/xhtml+xml")
                    // Set Accept-Language to request content in Persian or English
                    header(HttpHeaders.AcceptLanguage, "fa,en;q=0.9")
                }
            }
            
            // Fetch HTML via Ktor client
            val html = try {
                // The headers set in defaultRequest are added to this request when the client
                // executes it.
                val httpRequest = io.ktor.client.request.HttpRequestBuilder().apply {
                    url(normalizedUrl)
                    method = HttpMethod.Get
                }
                val httpStatement = HttpStatement(httpRequest, client)
                val response = httpStatement.execute()
                response.body<String>()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e { "$TAG: Failed to fetch HTML for $url, ${e}" }
                client.close()
                // Returns from getLinkPreview itself, so a failed fetch yields null and parsing is
                // skipped.
                return null
            } finally {
                // Runs on both the success and failure paths, so the per-call client never
                // outlives the fetch. The body is already read into a String here, so parsing
                // needs no open connection.
                client.close()
            }
            
            // Extract metadata from HTML
            val result = parseHtmlMetadata(html, normalizedUrl)

            Logger.i {
                "$TAG: Parsed preview for $url — title='${result.title}', " +
                        "site='${result.siteName}', image='${result.imageUrl}', " +
                        "descLen=${result.description?.length ?: 0}, " +
                        "htmlLen=${html.length}"
            }

            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Covers failures outside the fetch as well (normalization, client setup, parsing), so
            // callers only ever get a preview or null.
            Logger.e { "$TAG: Error fetching preview for URL $url, ${e}" }
            null
        }
    }

    /**
     * Parse HTML and extract metadata from meta tags.
     *
     * Sources that are tried:
     *  1. OG / Open Graph  — og:title, og:description, og:image, og:site_name
     *  2. Twitter Cards    — twitter:title, twitter:description, twitter:image
     *  3. Open Graph image — og:image:secure_url, og:image:url (tried right after og:image)
     *  4. Standard meta    — title, description, application-name
     *  5. Microdata        — itemprop="image", link[rel="image_src"]
     *
     * Note: Prioritized Description as OG, Twitter, Standard.
     */
    private fun parseHtmlMetadata(html: String, url: String): LinkPreview {
        // Normalize whitespace to handle multi-line HTML tags
        val normalizedHtml = html.replace(Regex("\\s+"), " ")

        // Title — OG, Twitter, standard HTML title tag
        val title = extractMetaTag(normalizedHtml, "og:title")
            ?: extractMetaTag(normalizedHtml, "twitter:title")
            ?: extractMetaTag(normalizedHtml, "title")
            ?: extractTitleTag(normalizedHtml)

        // Description — OG, Twitter, standard meta description
        val description = extractMetaTag(normalizedHtml, "og:description")
            ?: extractMetaTag(normalizedHtml, "twitter:description")
            ?: extractMetaTag(normalizedHtml, "description")

        // Image extraction:
        val ogImageRaw =
            // 1. OG image variants  (Open Graph)
            extractMetaTag(normalizedHtml, "og:image")
                ?: extractMetaTag(normalizedHtml, "og:image:secure_url")
                ?: extractMetaTag(normalizedHtml, "og:image:url")
                // 2. Twitter image variants
                ?: extractMetaTag(normalizedHtml, "twitter:image")
                ?: extractMetaTag(normalizedHtml, "twitter:image:src")
                // 3. itemprop image meta tag
                ?: extractItemPropTag(normalizedHtml, "image")
                // 4. image_src link element
                ?: extractLinkHref(normalizedHtml, "image_src")

        // Site name — OG site name, application name, fallback to domain
        val siteName = extractMetaTag(normalizedHtml, "og:site_name")
            ?: extractMetaTag(normalizedHtml, "application-name")
            ?: extractDomainFromUrl(url)

        // Favicon
        val favicon = extractFavicon(normalizedHtml, url)

        // Resolve image URL to absolute URL if needed
        val imageUrl = ogImageRaw?.let { resolveImageUrl(it, url) }

        // Every field is either null or non-blank. Blank values found by the extractors are
        // dropped here rather than passed on.
        return LinkPreview(
            url = url,
            title = title?.takeIf { it.isNotBlank() },
            description = description?.takeIf { it.isNotBlank() },
            imageUrl = imageUrl?.takeIf { it.isNotBlank() },
            siteName = siteName?.takeIf { it.isNotBlank() },
            faviconUrl = favicon?.takeIf { it.isNotBlank() }
        )
    }
    
    /**
     * Extract meta tag content from HTML
     * Handles both property="og:title" and name="og:title" formats
     * Order-agnostic: tries to find content attribute anywhere in meta tag
     */
    private fun extractMetaTag(html: String, property: String): String? {
        // Escape special regex characters in property name
        val escapedProperty = Pattern.quote(property)
        
        // Pattern to match the property/name attribute
        val propertyPattern = Regex(
            "(?:property|name)\\s*=\\s*[\"']$escapedProperty[\"']",
            RegexOption.IGNORE_CASE
        )
        
        // Pattern to match content attribute (can be anywhere in tag)
        val contentPattern = Regex(
            "content\\s*=\\s*(?:\"([^\"]+)\"|'([^']+)')",
            RegexOption.IGNORE_CASE
        )
        
        // Find all meta tags in the HTML
        val metaTagMatches = META_TAG_PATTERN.findAll(html)
        
        // A matching tag with content="" or no content is skipped, so a later tag with the same
        // property can still supply the value.
        for (metaTagMatch in metaTagMatches) {
            val metaTag = metaTagMatch.value
            
            // Check if this meta tag has the property we're looking for
            if (propertyPattern.containsMatchIn(metaTag)) {
                // Extract content from this meta tag
                val contentMatch = contentPattern.find(metaTag)
                contentMatch?.let {
                    // The first meta tag in document order whose property/name matches and has a
                    // non-empty content wins. If decoding leaves an empty string, it still stops
                    // the caller's ?: chain, and the LinkPreview builder then turns it into null.
                    return decodeHtmlEntities(it.groupValues[1].ifEmpty { it.groupValues[2] }.trim())
                }
            }
        }
        
        return null
    }
    
    /**
     * Extract link href from HTML for the given rel value.
     */
    private fun extractLinkHref(html: String, rel: String): String? {
        val escapedRel = Pattern.quote(rel)
        // Pattern to match the specific rel value within the tag (word-boundary aware)
        val relPattern = Regex(
            "rel\\s*=\\s*[\"'][^\"']*\\b$escapedRel\\b[^\"']*[\"']",
            RegexOption.IGNORE_CASE
        )
        // Pattern to extract href value (any quoting style)
        val hrefPattern = Regex(
            "href\\s*=\\s*[\"']([^\"']+)[\"']",
            RegexOption.IGNORE_CASE
        )

        // Find all <link> tags in the HTML
        val linkTagMatches = LINK_TAG_PATTERN.findAll(html)
        for (linkTagMatch in linkTagMatches) {
            val linkTag = linkTagMatch.value
            // The word boundaries let the rel value appear among several space-separated tokens,
            // for example rel="foo image_src".
            if (relPattern.containsMatchIn(linkTag)) {
                val hrefMatch = hrefPattern.find(linkTag)
                hrefMatch?.let {
                    // The value is returned raw. resolveImageUrl makes it absolute later.
                    return it.groupValues[1].trim()
                }
            }
        }
        return null
    }

    /**
     * Extract content from meta tags by itemprop.
     *
     * Works like extractMetaTag, but matches itemprop="<itemprop>"
     * instead of property/name attributes.
     */
    private fun extractItemPropTag(html: String, itemprop: String): String? {
        val escapedItemprop = Pattern.quote(itemprop)
        val itemPropPattern = Regex(
            "itemprop\\s*=\\s*[\"']$escapedItemprop[\"']",
            RegexOption.IGNORE_CASE
        )

        // Pattern to match content attribute (can be anywhere in meta tag)
        val contentPattern = Regex(
            "content\\s*=\\s*(?:\"([^\"]+)\"|'([^']+)')",
            RegexOption.IGNORE_CASE
        )

        val metaTagMatches = META_TAG_PATTERN.findAll(html)

        for (metaTagMatch in metaTagMatches) {
            val metaTag = metaTagMatch.value

            // The first <meta> in document order with this itemprop and a non-empty content wins.
            if (itemPropPattern.containsMatchIn(metaTag)) {
                val contentMatch = contentPattern.find(metaTag)
                contentMatch?.let {
                    return decodeHtmlEntities(it.groupValues[1].ifEmpty { it.groupValues[2] }.trim())
                }
            }
        }
        return null
    }
    

    /**
     * Extract <title> tag content from HTML
     */
    private fun extractTitleTag(html: String): String? {
        val pattern = Regex(
            "<title[^>]*>([^<]+)</title>",
            RegexOption.IGNORE_CASE
        )
        val match = pattern.find(html)
        // Only text with no nested tags is captured. Newlines are already collapsed to spaces by
        // parseHtmlMetadata.
        match?.let {
            return decodeHtmlEntities(it.groupValues[1].trim())
        }
        return null
    }
    
    /**
     * Extract favicon URL from HTML.
     * Matches rel values like "icon", "shortcut icon", "apple-touch-icon", etc.
     * Falls back to /favicon.ico on the same domain if no link tag is found.
     */
    private fun extractFavicon(html: String, baseUrl: String): String? {
        val iconRelPattern = Regex(
            "rel\\s*=\\s*[\"'][^\"']*\\b(?:icon|shortcut\\s+icon)\\b[^\"']*[\"']",
            RegexOption.IGNORE_CASE
        )
        val hrefPattern = Regex(
            "href\\s*=\\s*[\"']([^\"']+)[\"']",
            RegexOption.IGNORE_CASE
        )

        val linkTagMatches = LINK_TAG_PATTERN.findAll(html)
        for (linkTagMatch in linkTagMatches) {
            val linkTag = linkTagMatch.value
            // The \b boundaries also match hyphenated values such as "apple-touch-icon". The first
            // matching <link> in document order wins.
            if (iconRelPattern.containsMatchIn(linkTag)) {
                val hrefMatch = hrefPattern.find(linkTag)
                hrefMatch?.let {
                    // Hrefs are resolved against the page URL but are not entity-decoded, unlike
                    // meta contents.
                    return resolveImageUrl(it.groupValues[1].trim(), baseUrl)
                }
            }
        }

        // Fallback: use /favicon.ico from the same origin
        return resolveImageUrl("/favicon.ico", baseUrl)
    }

    /**
     * Extract domain from URL (e.g., "example.com" from "https://example.com/article")
     */
    private fun extractDomainFromUrl(url: String): String? {
        return try {
            val withoutProtocol = url.replace(Regex("^https?://"), "")
            val withoutWww = withoutProtocol.replace(Regex("^www\\."), "")
            withoutWww.split("/").firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    // ── URL resolution ────────────────────────────────────────────────────────────

    /**
     * Resolve relative image URL to absolute URL
     */
    private fun resolveImageUrl(ogImage: String, baseUrl: String): String {
        return when {
            // Already absolute URL
            ogImage.startsWith("http://") || ogImage.startsWith("https://") -> ogImage
            
            // Protocol-relative URL (//example.com/image.jpg)
            ogImage.startsWith("//") -> "https:$ogImage"
            
            // Absolute path (/path/to/image.jpg)
            ogImage.startsWith("/") -> {
                val origin = extractOrigin(baseUrl)
                    ?: extractDomainFromUrl(baseUrl)?.let { "https://$it" }
                if (origin != null) {
                    "$origin$ogImage"
                } else {
                    ogImage
                }
            }
            
            // Relative path
            else -> {
                val origin = extractOrigin(baseUrl)
                val baseWithoutFile = if (origin != null && '/' !in baseUrl.substring(origin.length)) {
                    origin
                } else {
                    baseUrl.substringBeforeLast("/")
                }
                "$baseWithoutFile/$ogImage".replace(Regex("/+"), "/").replace(":/", "://")
            }
        }
    }

    private fun extractOrigin(url: String): String? =
        Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]+").find(url)?.value

    // ── HTML entity decoding ──────────────────────────────────────────────────────
    
    /**
     * Basic HTML entity decoding
     */
    private fun decodeHtmlEntities(text: String): String {
        // &amp; is replaced last, so an escaped entity stays literal. Decimal numeric entities
        // are decoded; named entities not listed here are removed.
        return text
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&nbsp;", " ")
            .replace("&apos;", "'")
            .replace("&lsquo;", "\u2018")
            .replace("&rsquo;", "\u2019")
            .replace("&ldquo;", "\u201C")
            .replace("&rdquo;", "\u201D")
            .replace("&ndash;", "\u2013")
            .replace("&mdash;", "\u2014")
            .replace("&hellip;", "\u2026")
            .replace(Regex("&(?!amp;)[a-zA-Z]+;"), "") // Named entities
            .replace(Regex("&#(\\d+);")) { m ->
                m.groupValues[1].toIntOrNull()
                    ?.takeIf { Character.isValidCodePoint(it) }
                    ?.let { String(Character.toChars(it)) } ?: ""
            } // Numeric entities
            .replace("&amp;", "&")
            .trim()
    }

    // ── Constants ─────────────────────────────────────────────────────────────────
    
    companion object {
        private const val TAG = "LinkPreviewRemoteDataSource"

        private const val SOCKET_TIMEOUT_MS = 5_000.toLong()
        /**
         * The whole request may take 10 000 ms, while connecting and each socket read are limited
         * to 5 000 ms.
         */
        private const val HTTP_TIMEOUT_MS = SOCKET_TIMEOUT_MS * 2

        // User-Agent to mimic a browser
        private const val USER_AGENT = "Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

        // Precompiled meta and link tag patterns
        private val META_TAG_PATTERN = Regex("<meta\\b[^>]*>", RegexOption.IGNORE_CASE)
        /**
         * [^>]* stops at the first '>', so a '>' inside an attribute value ends the tag early.
         */
        private val LINK_TAG_PATTERN = Regex("<link\\b[^>]*>", RegexOption.IGNORE_CASE)
    }
}
