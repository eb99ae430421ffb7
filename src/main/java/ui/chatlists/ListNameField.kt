/*
 * Builds a single-line text input for a list name, a decorated border row with a count, and an
 * optional error line under it. BasicTextField does the editing and hands its inner field to
 * ListNameFieldDecorator, which is rebuilt each composition with the current value so its
 * placeholder and count stay current. Edits go out through onValueChange; the caller owns the
 * value and must feed the new text back in.
 */
package ui.chatlists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection

import app.compose.providers.LocalDimens
import view.component.CustomTexts

/**
 * Controlled field: it never stores text itself, so if the caller ignores onValueChange the shown
 * text does not change.
 */
@Composable
fun ListNameField(
    modifier: Modifier,
    textDirection: TextDirection,
    value: String,
    onValueChange: (String) -> Unit,
    supportingText: String?,
    shape: RoundedCornerShape,
    borderColor: Color,
    count: Int,
    placeholder: String
) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The text direction is passed both here and to the decorator so the typed text and the
        // placeholder line up the same way.
        val textFieldStyle =
            MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                textDirection = textDirection
            )

        // remember keyed on onValueChange keeps one wrapper lambda until the caller passes a
        // different callback, so BasicTextField is not given a new lambda on every recomposition.
        val onTextChange = remember(onValueChange) { { newValue: String -> onValueChange(newValue) } }

        BasicTextField(
            value = value,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            textStyle = textFieldStyle,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                ListNameFieldDecorator(shape, borderColor, count, value, textDirection, placeholder)(innerTextField)
            }
        )

        // Both null and blank text, such as "" or "  ", hide the error line entirely, so no top
        // padding is added either.
        if (supportingText != null && !supportingText.isBlank()) {
            // Shown in the error colour, padded down from the field by the item spacing.
            CustomTexts.customStringText(
                text = supportingText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalDimens.current.itemSpacing),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
