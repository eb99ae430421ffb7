/*
 * Renders a single text input that limits text length, resolves its text color from the theme and
 * shows an optional placeholder. When contentPadding is given, it builds the field from
 * BasicTextField plus the Material decoration box so that padding applies. Otherwise it uses the
 * stock Material TextField. Both branches share one color set, text style, keyboard options,
 * focus-tracking modifier and length filter. Both also pass the same interactionSource, so the
 * decoration reacts to the field's own focus and press events. Edits longer than maxLength are
 * dropped whole rather than trimmed, so onValueChange only receives strings of at most maxLength
 * characters.
 */
package view.component.textField

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import app.compose.providers.Dimens

/**
 * The defaults give a one-line, centered, transparent field with a Done action and a 50-character
 * limit. For example, with maxLength 50, pasting into a 45-character value so that it reaches 53
 * characters discards the whole edit, and the field keeps showing the 45-character value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Transparent,
    enabled: Boolean = true,
    maxLength: Int = 50,
    textColor: Color = Color.Unspecified,
    placeholder: String? = null,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textDirection: TextDirection = TextDirection.Content,
    textAlign: TextAlign = TextAlign.Center,
    singleLine: Boolean = true,
    height: Float = Dimens.inputFieldHeight,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Holds the latest focus state reported by onFocusChanged, remembered so it survives
    // recomposition.
    val isFocused = remember { mutableStateOf(false) }
    // A null value becomes an empty string, so both text fields and the decoration box always get
    // non-null text. The placeholder then shows, because the text is empty.
    val textValue = value ?: ""
    // نتیجه استفاده نمی‌شود
    if (value != null) {
        value.isBlank()
    }


    // رنگ‌های متن تشخیص داده شده
    val resolvedTextColor = if (textColor != Color.Unspecified) {
        // An explicitly given color wins, and Color.Unspecified counts as not set.
        textColor
    } else {
        // Falls back to the theme's onSurface color. The disabled text and label colors below are
        // this same color at 0.38 alpha, so they follow whichever color was chosen here.
        MaterialTheme.colorScheme.onSurface
    }
    // رنگ‌بندی
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedTextColor = resolvedTextColor,
        unfocusedTextColor = resolvedTextColor,
        disabledTextColor = resolvedTextColor.copy(alpha = 0.38f),
        focusedLabelColor = resolvedTextColor,
        unfocusedLabelColor = resolvedTextColor,
        disabledLabelColor = resolvedTextColor.copy(alpha = 0.38f)
    )

    // Uses bodyLarge with the caller's alignment and direction. The BasicTextField branch also
    // adds the resolved color, because BasicTextField has no colors parameter and would otherwise
    // ignore the color set above.
    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        textAlign = textAlign,
        textDirection = textDirection
    )

    // پلیس‌هولدر همیشه نمایش داده می‌شود وقتی خالی است (مثل Label)
    val placeholderComposable: @Composable (() -> Unit)? = if (placeholder != null) {
        {
            // Reads LocalTextStyle where the placeholder is drawn, then applies the same alignment
            // and direction as the input, so the hint and the typed text line up in the same
            // place.
            Text(
                text = placeholder,
                style = LocalTextStyle.current.copy(textAlign = textAlign, textDirection = textDirection)
            )
        }
    } else {
        // With no placeholder text, null is passed, so neither branch draws a placeholder slot.
        null
    }

    // Modifier با کنترل focus
    val baseModifier = modifier.onFocusChanged { isFocused.value = it.isFocused }

    // KeyboardOptions
    val keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType,
        imeAction = imeAction,
    )

    // استفاده از BasicTextField اگر contentPadding سفارشی داشتیم، وگرنه TextField آماده
    if (contentPadding != null) {
        // The input text here is drawn in resolvedTextColor, and the caller's contentPadding
        // reaches the decoration box. The length filter is remembered per maxLength and
        // onValueChange, so a new limit or callback rebuilds it.
        BasicTextField(
            value = textValue,
            onValueChange = remember(maxLength, onValueChange) {
                { newValue: String -> if (newValue.length <= maxLength) onValueChange(newValue) }
            },
            modifier = baseModifier,
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle.copy(color = resolvedTextColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = textValue,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = false,
                    label = null,
                    placeholder = placeholderComposable,
                    leadingIcon = null,
                    trailingIcon = null,
                    colors = colors,
                    contentPadding = contentPadding
                )
            }
        )
    } else {
        // استفاده از TextField استاندارد
        TextField(
            value = textValue,
            onValueChange = remember(maxLength, onValueChange) {
                { newValue: String -> if (newValue.length <= maxLength) onValueChange(newValue) }
            },
            modifier = baseModifier,
            enabled = enabled,
            textStyle = textStyle,
            label = null,  // نداریم label - فقط placeholder
            placeholder = placeholderComposable,
            isError = false,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,  // استفاده از interactionSource
            shape = MaterialTheme.shapes.medium,
            colors = colors
        )
    }
}
