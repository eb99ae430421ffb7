/*
 * Provides three overloads of a CustomText composable that pass their arguments straight to
 * Material3 Text and differ only in how the text arrives: a nullable AnnotatedString, a
 * StringResource resolved through AppUtils, or a nullable plain String. Null text is drawn as
 * empty instead of failing, and only the String overload takes a font weight and has a default
 * style. CustomWeightedText is the plain-String form with Text's own parameter names.
 */
package view.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.core.AppUtils
import org.jetbrains.compose.resources.StringResource

/**
 * Style must be given. Color defaults to onSurface, and Material3 Text prefers a specified color
 * over the style's own, so the style's color applies only when Color.Unspecified is passed.
 */
@Composable
fun CustomText(
    string : AnnotatedString?,
    modifier: Modifier = Modifier,
    color : Color = MaterialTheme.colorScheme.onSurface,
    fontSize : TextUnit = TextUnit.Unspecified,
    letterSpacing : TextUnit = TextUnit.Unspecified,
    align : TextAlign? = null,
    lineHeight : TextUnit = TextUnit.Unspecified,
    overflow : TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
){
    // A null string becomes an empty AnnotatedString from a fresh builder, so callers can pass
    // unresolved values and still get a zero-length Text.
    val safeStr = string ?: AnnotatedString.Builder().toAnnotatedString()
    Text(
        modifier = modifier,
        text = safeStr,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        overflow = overflow,
        onTextLayout = onTextLayout,
        style = style,
        color = color,
        textAlign = align,
        maxLines = maxLines,
        fontSize = fontSize,
    )
}

@Composable
fun CustomText(
    text : StringResource,
    modifier: Modifier = Modifier,
    color : Color,
    fontSize : TextUnit = TextUnit.Unspecified,
    letterSpacing : TextUnit = TextUnit.Unspecified,
    align : TextAlign? = null,
    lineHeight : TextUnit = TextUnit.Unspecified,
    overflow : TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
){
    // The resource is resolved through AppUtils.stringResource each time this function recomposes.
    // Unlike the other overloads, color has no default here and must be supplied.
    val str = AppUtils.stringResource(text)
    Text(
        modifier = modifier,
        text = str,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        overflow = overflow,
        onTextLayout = onTextLayout,
        style = style,
        color = color,
        textAlign = align,
        maxLines = maxLines,
        fontSize = fontSize,
    )
}

/**
 * The default style is bodyMedium with TextDirection.ContentOrRtl, so direction follows the
 * content and falls back to right-to-left. A caller-supplied style replaces this default entirely.
 */
@Composable
fun CustomText(
    text: String?,
    modifier: Modifier = Modifier,
    color : Color = MaterialTheme.colorScheme.onSurface,
    fontSize : TextUnit = TextUnit.Unspecified,
    weight : FontWeight? = null,
    letterSpacing : TextUnit = TextUnit.Unspecified,
    align : TextAlign? = null,
    lineHeight : TextUnit = TextUnit.Unspecified,
    overflow : TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style : TextStyle = MaterialTheme.typography.bodyMedium.copy(
        textDirection = TextDirection.ContentOrRtl
    ),
){
    // Null text is shown as an empty string, and a null weight leaves the style's own font weight
    // in effect.
    Text(
        modifier = modifier,
        text = text ?: "",
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        overflow = overflow,
        onTextLayout = onTextLayout,
        style = style,
        color = color,
        textAlign = align,
        maxLines = maxLines,
        fontSize = fontSize,
        fontWeight = weight
    )
}

/**
 * A Text with Text's own parameter names (fontWeight, textAlign); color and style default like the
 * String overload of CustomText.
 */
@Composable
fun CustomWeightedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = MaterialTheme.typography.bodyMedium.copy(
        textDirection = TextDirection.ContentOrRtl
    ),
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        maxLines = maxLines,
        overflow = overflow,
        onTextLayout = onTextLayout,
        style = style,
    )
}
