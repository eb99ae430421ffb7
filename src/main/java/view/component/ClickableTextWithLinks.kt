/*
 * Builds an annotated string in which URLs and hashtags are colored and tagged, renders it with
 * ClickableText, and sends taps on those spans to a link handler. Matches from LinkUtils and
 * HashtagUtils are merged, ordered by ItemComparator, cleared of overlaps, and spliced back in
 * between the plain-text gaps. The handler comes from onLinkClick, or from LocalLinkClickHandler
 * if onLinkClick is absent, so one provider can serve every text below it. containsLinks runs the
 * same two detectors without building any text.
 */
package view.component

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.config.LogLevel2
import app.config.LogRegistry
import app.files.HashtagUtils
import app.files.LinkUtils

/**
 * Click handler for links and hashtags, used when none is passed in
 */
val LocalLinkClickHandler = staticCompositionLocalOf<((String) -> Unit)?> { null }

/**
 * Rich text component that makes URLs and hashtags clickable
 */
@Composable
fun ClickableTextWithLinks(
    text: String,
    textAlign: TextAlign?,
    modifier: Modifier = Modifier,
    color: Color,
    linkColor: Color,
    hashtagColor: Color,
    style: TextStyle,
    onClick: (Int) -> Unit = {},
    onLinkClick: ((String) -> Unit)? = null
) {
    // An explicit onLinkClick takes precedence over the composition local. When both are null, URL
    // taps do nothing and hashtag taps fall back to onClick.
    val linkClickHandler = onLinkClick ?: LocalLinkClickHandler.current

    // The annotations are rebuilt only when the text or the two link colors change. The plain
    // color and the style are applied at render time.
    val annotatedString = remember(text, linkColor, hashtagColor) {
        buildAnnotatedString {
            val urlMatches = LinkUtils.extractUrls(text)
            val hashtagMatches = HashtagUtils.findHashtagMatches(text)
            val linkMatches = buildList {
                // extractUrls gives the links in text order, so each is found after the previous one.
                var from = 0
                urlMatches.forEach { url ->
                    val start = text.indexOf(url, from)
                    from = start + url.length
                    // The annotation holds LinkUtils.withScheme(url), while the visible text keeps
                    // the original characters. Only URLs are underlined.
                    add(TextEntitySpan(start, from, "URL", LinkUtils.withScheme(url), true))
                }
                hashtagMatches.forEach { match ->
                    val message =
                        "Hashtag: detected raw='${match.raw}' normalized='${match.normalized}' range=[${match.start},${match.endExclusive})"
                    val logger = LogRegistry.logger
                    // The message is always built, but it is logged only when the configured
                    // minimum level admits Debug.
                    if (logger.config.minLevel <= LogLevel2.Debug) {
                        logger.log(LogLevel2.Debug, message)
                    }
                    add(TextEntitySpan(match.start, match.endExclusive, "HASHTAG", match.normalized, false))
                }
            }.sortedWith(ItemComparator())
                // Drop matches that overlap an earlier one
                .fold(mutableListOf<TextEntitySpan>()) { acc, item ->
                    if (acc.isEmpty() || item.start >= acc.last().endExclusive) acc += item
                    // With a URL at [0, 12) followed by a hashtag at [6, 10), the hashtag starts
                    // before 12 and is discarded. This leaves at most one annotation on any
                    // character.
                    acc
                }

            // Append text + annotations
            var cursor = 0
            linkMatches.forEach { match ->
                if (match.start > cursor) append(text.substring(cursor, match.start))
                pushStringAnnotation(tag = match.tag, annotation = match.annotation)
                withStyle(
                    SpanStyle(
                        color = if (match.tag == "HASHTAG") hashtagColor else linkColor,
                        textDecoration = if (match.underline) TextDecoration.Underline else TextDecoration.None
                    )
                ) {
                    // The span text is copied from the input, not from the normalized value, so
                    // the rendered characters match the input exactly.
                    append(text.substring(match.start, match.endExclusive))
                }
                pop()
                cursor = match.endExclusive
            }
            if (cursor < text.length) append(text.substring(cursor))
        }.also { annotated ->
            val renderedHashtags = annotated.getStringAnnotations(tag = "HASHTAG", start = 0, end = annotated.length)
            if (renderedHashtags.isNotEmpty()) {
                val message =
                    "Hashtag: rendered as clickable count=${renderedHashtags.size} values=${renderedHashtags.map { it.item }}"
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Debug) {
                    logger.log(LogLevel2.Debug, message)
                }
            }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style.copy(color = color, textAlign = textAlign ?: TextAlign.Start),
        onClick = remember(annotatedString, onClick, linkClickHandler) {
            { offset ->
            val urlAnnotation = annotatedString.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()

            val hashtagAnnotation = annotatedString.getStringAnnotations(
                tag = "HASHTAG",
                start = offset,
                end = offset
            ).firstOrNull()

            if (hashtagAnnotation != null) {
                // invoke returns Unit, which is never null, so run executes only when no handler
                // exists. Hashtags are checked before URLs.
                linkClickHandler?.invoke(hashtagAnnotation.item) ?: run {
                    onClick(offset)
                }
            } else if (urlAnnotation != null) {
                linkClickHandler?.invoke(urlAnnotation.item)
            }
            }
        }
    )
}

/**
 * Check if text contains URLs or hashtags
 */
fun containsLinks(text: String): Boolean {
    // This stops at the first detector that finds anything. It also counts matches that the
    // component would later drop as overlapping.
    return LinkUtils.extractUrls(text).isNotEmpty() ||
        HashtagUtils.findHashtagMatches(text).isNotEmpty()
}
