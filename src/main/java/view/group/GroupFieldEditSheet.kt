/*
 * Renders an editing sheet: a header row with an undo control and a centred title, an optional
 * hint, a text field with a character counter, and a submit button. The host invokes it through
 * ColumnContent inside a ColumnScope. The class keeps no state of its own. The field's value
 * arrives as `placeholder`, and each edit leaves through onTextChange, so the caller must supply
 * the updated value for typing to show. `enabled` switches the field between single-line and
 * multi-line behaviour. `canSave` gates both submit paths.
 */
package view.group

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import view.component.ColumnContent
import button.ActionButton
import view.component.CustomTexts.customStringText
import resources.Res
import resources.icon_undo
import resources.multi_line_hint
import resources.multi_line_placeholder
import resources.single_line_placeholder
import resources.submit_label
import org.jetbrains.compose.resources.stringResource as localizedString
import localization.localizedText
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens

/**
 * When `enabled` is true the field is single-line, the IME shows Done and the box uses the smaller
 * minimum height. When it is false the field allows up to 8 lines, the IME action is Default and
 * the hint line appears.
 */
class GroupFieldEditSheet(
    val enabled: Boolean,
    val canSave: Boolean,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val onSubmit: () -> Unit,
    val isBusy: Boolean,
    val onClear: () -> Unit,
    val text: String,
    val placeholder: String,
    val focusRequester: FocusRequester,
    val maxLength: Int,
    val onTextChange: (String) -> Unit,
) : ColumnContent {
    @Composable
    override fun ColumnScope.invoke() {
        val colorScheme = MaterialTheme.colorScheme
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.spacingLarge),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The undo control clears focus and hides the keyboard before calling onClear, so the
            // keyboard is not left open over a reset field. When keyboardController is null, the
            // ?. call skips only the hiding step.
            Box(
                modifier = Modifier
                    .size(paddingMedium)
                    .clip(CircleShape)
                    .clickable {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onClear()
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The content description is null, so accessibility services announce nothing for
                // this control.
                Icon(
                    painter = painterResource(Res.drawable.icon_undo),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorScheme.onSurface.copy(alpha = 0.7f),
                )
            }
            // weight(1f) gives the title all the width between the undo box and the trailing
            // spacer. That spacer is the same size as the box, which keeps the title visually
            // centred.
            customStringText(
                text = text,
                modifier = Modifier.weight(1f),
                color = colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.size(paddingMedium))
        }

        // The hint appears only in multi-line mode.
        if (!enabled) {
            customStringText(
                text = localizedString(Res.string.multi_line_hint),
                modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.spacingMedium),
                color = colorScheme.onSurface.copy(alpha = 0.55f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(paddingSmall))
                .background(colorScheme.background)
                .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = if (enabled) paddingLarge else sheetHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                // The hint text sits in the same Box as the field, at TopStart, and is drawn
                // underneath it. It shows while the value is blank, which includes a value made
                // only of spaces.
                if (placeholder.isBlank()) {
                    customStringText(
                        text = localizedString(
                            if (enabled) Res.string.single_line_placeholder else Res.string.multi_line_placeholder
                        ),
                        color = colorScheme.onSurface.copy(alpha = 0.4f),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                // Input is cut to maxLength before it reaches the caller. For example, with
                // maxLength 20, pasting 25 characters forwards only the first 20. A negative
                // maxLength makes take throw IllegalArgumentException.
                BasicTextField(
                    value = placeholder,
                    onValueChange = { onTextChange(it.take(maxLength)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        textDirection = TextDirection.ContentOrRtl,
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = if (enabled) ImeAction.Done else ImeAction.Default),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if (canSave) {
                                // onDone fires only when the IME action is Done, that is, in
                                // single-line mode. Like the button, it does nothing unless
                                // canSave is true.
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                onSubmit()
                            }
                        },
                    ),
                    singleLine = enabled,
                    maxLines = if (enabled) 1 else 8,
                    cursorBrush = SolidColor(colorScheme.primary),
                )
            }
            // Character counter, highlighted once the limit is reached
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingSmall),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Length is counted in UTF-16 chars, the same unit take uses. For example, "20/20"
                // is drawn at alpha 0.85 once the limit is hit, while "5/20" stays at 0.45.
                customStringText(
                    text = localizedText(placeholder.length.toString() + "/" + maxLength),
                    color = colorScheme.onSurface.copy(alpha = if (placeholder.length >= maxLength) 0.85f else 0.45f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        // This adds fixed space between the input card and the button.
        Spacer(Modifier.height(Dimens.spacingExtraLarge))

        // The button is disabled when canSave is false, and its onClick checks canSave again. Once
        // allowed, it uses the same clear-focus, hide-keyboard, submit order as the Done key, so
        // both submit paths behave alike.
        ActionButton(
            text = localizedString(Res.string.submit_label),
            onClick = {
                if (canSave) {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onSubmit()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = canSave,
            isBusy = isBusy,
        )
    }

}
