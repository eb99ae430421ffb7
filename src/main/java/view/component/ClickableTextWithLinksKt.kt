package view.component

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.core.UrlUtils

/**
 * Creates a ClickableText composable that detects URLs in the text and makes them clickable.
 * 
 * @param text The text to display, which may contain URLs.
 * @param textAlign Text alignment; start alignment is used when null.
 * @param modifier Modifier to be applied to the text.
 * @param color Text color.
 * @param linkColor Color for URL text.
 * @param style Text style.
 * @param onLinkClick Callback that is called when a URL is clicked.
 */
@Composable
fun ClickableTextWithLinks(
    text: String,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    linkColor: Color = MaterialTheme.colorScheme.primary,
    style: TextStyle = LocalTextStyle.current,
    onLinkClick: (String) -> Unit
) {
    // Only the matched strings are kept, not their positions. The loop below finds each one again,
    // searching from lastIndex, so repeated identical URLs map to successive occurrences.
    val urls = UrlUtils.URL_PATTERN.findAll(text)
        .map { it.value }
        .toList()
    
    val annotatedString = buildAnnotatedString {
        if (urls.isEmpty()) {
            append(text)
            return@buildAnnotatedString
        }
        
        // lastIndex marks the end of the text already appended; each character is emitted once.
        var lastIndex = 0
        urls.forEach { url ->
            val start = text.indexOf(url, lastIndex)
            
            // A URL not found at or after lastIndex is skipped, and its text stays in the plain
            // segments.
            if (start == -1) return@forEach
            
            // Append text before the URL
            if (start > lastIndex) {
                append(text.substring(lastIndex, start))
            }
            
            // Append the URL with link styling
            pushStringAnnotation(tag = "URL", annotation = UrlUtils.normalizeUrl(url))
            // The visible text is the URL as written, while the annotation holds the normalized
            // form handed to onLinkClick.
            withStyle(
                SpanStyle(
                    color = linkColor,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(url)
            }
            pop()
            
            // For example, a 19-character URL starting at 6 moves lastIndex to 25.
            lastIndex = start + url.length
        }
        
        // Append remaining text
        if (lastIndex < text.length) {
            append(text.substring(lastIndex))
        }
    }
    
    // Only a tap whose offset falls inside a URL annotation calls onLinkClick; other taps do
    // nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style.copy(color = color, textAlign = textAlign ?: TextAlign.Start),
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()
                ?.let { onLinkClick(it.item) }
        }
    )
}
