/*
 * Draws one profile input as a styled BasicTextField whose look and keyboard behaviour depend on
 * the field type. The Bio type gets a taller multi-line box with a placeholder and a character
 * counter. Every other type gets a single-line row with an optional icon, a divider and a
 * placeholder. The caller holds the text: edits pass a length filter before reaching
 * onValueChange, and the Done action calls onSubmit only when canSubmit is true. Two layout
 * directions are applied separately, one for where the icon sits in the row and one for the text
 * area.
 */
package app.dispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import components.CustomText
import icons.AppIcon
import icons.iconPainter
import strings.toLocalizedDigits
import app.compose.providers.Dimens

/**
 * The field is stateless, so each accepted string must come back through value, or the field keeps
 * showing the old text.
 */
@Composable
fun ProfileFieldTextField(
    type: ProfileFieldType,
    focusRequester: FocusRequester,
    textDirection: TextDirection,
    isSaving: Boolean,
    canSubmit: Boolean,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onSubmit: () -> Unit,
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit,
    fieldLayoutDirection: LayoutDirection,
    placeholder: String,
    icon: AppIcon?,
    textLayoutDirection: LayoutDirection
) {
    // This one flag decides the minimum height, IME action, single-line mode, line limit and
    // decoration branch.
    val isBio = type == ProfileFieldType.Bio
    // Clip comes before background so the surface fill follows the rounded corners. Padding comes
    // after background so the padding space is filled too. The focusRequester goes on the text
    // field itself, so requesting focus opens it for typing.
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = if (isBio) BioFieldMinHeight else FieldMinHeight)
        .clip(RoundedCornerShape(FieldCornerRadius))
        .border(1.5.dp, FieldBorderColor, RoundedCornerShape(FieldCornerRadius))
        .background(MaterialTheme.colorScheme.surface)
        .padding(horizontal = Dimens.mediumPadding, vertical = Dimens.smallPadding)
        .focusRequester(focusRequester)
    // Start alignment combined with the passed textDirection means the text begins at whichever
    // side that direction puts first.
    val style = MaterialTheme.typography.bodyMedium.copy(
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Start,
        textDirection = textDirection
    )
    // Bio keeps ImeAction.Default so the key can insert line breaks in the multi-line field. Other
    // fields show Done, which runs onDone.
    val keyboardOptions = KeyboardOptions(
        keyboardType = if (type == ProfileFieldType.Email) KeyboardType.Email else KeyboardType.Text,
        imeAction = if (isBio) ImeAction.Default else ImeAction.Done
    )
    // The lambda is remembered and keyed on every value it captures. A change to canSubmit or
    // onSubmit therefore rebuilds it instead of keeping a stale copy.
    val onDone: androidx.compose.foundation.text.KeyboardActionScope.() -> Unit =
        remember(canSubmit, focusManager, keyboardController, onSubmit) {
            {
                // When canSubmit is false, pressing Done does nothing: the keyboard stays open and
                // focus stays in the field.
                if (canSubmit) {
                    // Hiding the keyboard and clearing focus happen before onSubmit, so the
                    // editing session ends before the submit work starts.
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onSubmit()
                }
            }
        }
    // Drops edits that would exceed the allowed length
    val onLimitedValueChange: (String) -> Unit = remember(maxLength, onValueChange) {
        { newValue ->
            if (newValue.length <= maxLength) {
                // An edit over the limit is dropped whole, not cut down. With maxLength 10, a
                // paste that would make 12 characters leaves the previous text unchanged. Length
                // is counted in UTF-16 chars.
                onValueChange(newValue)
            }
        }
    }
    // Passing enabled as !isSaving blocks typing and IME actions while a save is in progress.
    BasicTextField(
        value = value,
        onValueChange = onLimitedValueChange,
        modifier = modifier,
        enabled = !isSaving,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = onDone),
        singleLine = !isBio,
        maxLines = if (isBio) 8 else 1,
        cursorBrush = SolidColor(CursorColor),
        decorationBox = { innerTextField ->
            when (type) {
                ProfileFieldType.Bio -> {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // The text area's minimum is 40.dp below the field minimum, which
                            // leaves room for the counter row under it.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = BioFieldMinHeight - 40.dp)
                            ) {
                                // isBlank treats whitespace-only text as empty, so the placeholder
                                // stays visible behind it. Both are drawn in the same Box and
                                // overlap.
                                if (value.isBlank()) {
                                    CustomText(
                                        text = placeholder,
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                                innerTextField()
                            }
                            // Character counter
                            CustomText(
                                text = toLocalizedDigits("${value.length}/$maxLength"),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = Dimens.miniSpacer),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
                else -> {
                    // fieldLayoutDirection sets where the icon sits: under Rtl, the icon and
                    // divider appear on the right.
                    CompositionLocalProvider(LocalLayoutDirection provides fieldLayoutDirection) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (icon != null) {
                                Image(
                                    painter = iconPainter(icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp)
                                )
                                // Divider between the icon and the text
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = Dimens.smallPadding)
                                        .width(1.dp)
                                        .height(20.dp)
                                        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f))
                                )
                            }
                            // A nested provider lets the text area use its own direction inside
                            // the row. For example, left-to-right text can sit in a right-to-left
                            // row without moving the icon.
                            CompositionLocalProvider(LocalLayoutDirection provides textLayoutDirection) {
                                // weight(1f) gives the text area all the width left after the icon
                                // and divider, or the full row when there is no icon.
                                Box(modifier = Modifier.weight(1f)) {
                                    // The placeholder copies textDirection, so it lines up with
                                    // the text the user will type.
                                    if (value.isBlank()) {
                                        CustomText(
                                            text = placeholder,
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                            style = MaterialTheme.typography.bodyMedium.copy(textDirection = textDirection)
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}
