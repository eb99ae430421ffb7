/*
 * Draws the decoration around the list-name text field: a fixed-height rounded, bordered row with
 * the editable text on the left and the count on the right. The caller's inner text field is
 * passed into invoke, and a faded placeholder is layered beneath it only while the text is empty.
 * The text value is taken at construction, so a new instance must be built whenever the text
 * changes for the placeholder to stay in step.
 */
package ui.chatlists

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp

import app.compose.providers.LocalDimens
import view.component.CustomTexts

/**
 * Decorated single-line input row: editable text (optional placeholder) and trailing count.
 */
internal class ListNameFieldDecorator(
    private val shape: RoundedCornerShape,
    private val borderColor: Color,
    private val count: Int,
    private val text: String,
    private val textDirection: TextDirection,
    private val placeholder: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The row is clipped to the shape before the background is painted, so the surface colour
        // follows the rounded corners, and the border is drawn with the same shape so the two
        // outlines match; the 56dp height is fixed whatever the text size.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.surface)
                    .border(1.dp, borderColor, shape)
                    .padding(horizontal = LocalDimens.current.horizontalPadding, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this box all the width left after the spacer and count, so a long
            // name never pushes the count off the row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The placeholder is keyed on the text held by this decorator, not on what the
                // inner field shows, so it stays visible until a rebuilt decorator sees non-empty
                // text.
                if (text.isEmpty()) {
                    // Drawn first in the box so the inner field, added after it, sits on top and
                    // takes the touches and cursor.
                    CustomTexts.customStringText(
                        text = placeholder,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            textAlign = TextAlign.Start,
                            textDirection = textDirection,
                        ),
                    )
                }
                // propagateMinConstraints passes this box's minimum size down, so the inner field
                // fills the full width and taps anywhere in it place the cursor.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = true,
                ) {
                    innerTextField()
                }
            }
            // Keeps a fixed gap between the text area and the count.
            Spacer(Modifier.width(LocalDimens.current.itemSpacing))
            // The count is shown as plain digits, for example 12 as "12", dimmer than the
            // placeholder and not tied to the text direction.
            CustomTexts.customStringText(
                text = count.toString(),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
