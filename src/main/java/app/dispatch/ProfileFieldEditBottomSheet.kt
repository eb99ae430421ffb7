/*
 * Renders the content of a bottom sheet for editing one profile field. It stacks a circular icon
 * badge, a title and subtitle, a single text field, an optional email note and a save button, all
 * centered. The class is itself a composable ColumnScope lambda, so a sheet host can pass an
 * instance wherever such content is expected, and Compose calls invoke. Every input, including the
 * current text, comes in through constructor values, and edits leave only through onValueChange
 * and onDone. The caller therefore owns the field state and must build a new instance to show new
 * text.
 */
package app.dispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.ProfileDrawables
import resources.ProfileStrings
import view.component.AppSpacer
import view.component.CustomWeightedText as AppText
import app.compose.providers.Dimens

/**
 * Two direction values are passed on. layoutDirection is provided as the local layout direction
 * around the text field and is also handed to it. direction is handed to the field only as its own
 * direction parameter.
 */
class ProfileFieldEditBottomSheet(
    val title: String,
    val subtitle: String,
    val layoutDirection: LayoutDirection,
    val type: LoginType,
    val enabled: Boolean,
    val dismissible: Boolean,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController,
    val onDone: () -> Unit,
    val icon: DrawableResource,
    val focusRequester: FocusRequester,
    val maxLength: Int,
    val hint: String,
    val imeAction: ImeAction,
    val onValueChange: (String) -> Unit,
    val direction: LayoutDirection,
    val value: String,
    val trailingIcon: DrawableResource,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Clipping to CircleShape before applying the background makes fallbackColor fill a
            // circle rather than a square. The icon is centered inside at sheetIconSize.
            Box(
                modifier = Modifier
                    .size(profileImageSize)
                    .clip(CircleShape)
                    .background(fallbackColor),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.sheetIconSize),
                )
            }
            AppSpacer(Dimens.spacingLarge)
            AppText(
                text = title,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            AppSpacer(Dimens.spacingSmall)
            // The subtitle fills the full width so that centered alignment applies to every
            // wrapped line. Its 0.55 alpha sets it back from the bold title above.
            AppText(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
            AppSpacer(Dimens.spacingExtraLarge)
            // Only the text field sees the overridden LocalLayoutDirection; the badge, texts, note
            // and button keep the direction inherited from the caller. The field's keyboard action
            // calls onDone directly, without the dismissible check and focus clearing that onSave
            // adds below.
            CompositionLocalProvider(
                value = LocalLayoutDirection provides layoutDirection,
                content = {
                    FieldEditTextField(
                        focusManager = focusManager,
                        keyboardController = keyboardController,
                        onImeAction = onDone,
                        value = value,
                        maxChars = maxLength,
                        onValueChange = onValueChange,
                        direction = direction,
                        placeholder = hint,
                        trailingIcon = trailingIcon,
                        type = type,
                        focusRequester = focusRequester,
                        enabled = enabled,
                        dismissible = dismissible,
                        imeAction = imeAction,
                        layoutDirection = layoutDirection,
                    )
                }
            )
            // The note row is composed only for LoginType.Email. Any other type goes straight from
            // the field to the final spacer.
            if (type == LoginType.Email) {
                AppSpacer(Dimens.spacingLarge)
                // The rounded clip comes before the background, so the tinted box gets round
                // corners. Top alignment keeps the icon level with the first line when the note
                // wraps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(buttonCornerRadius))
                        .background(fallbackColor)
                        .padding(
                            horizontal = Dimens.spacingLarge,
                            vertical = Dimens.spacingMedium,
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The icon has a fixed 18 dp size and is tinted with accentColor. Its end
                    // padding is what separates it from the note text.
                    Image(
                        painter = painterResource(ProfileDrawables.emailNoteIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = Dimens.spacingMedium)
                            .size(Dp(18f)),
                        colorFilter = ColorFilter.tint(accentColor),
                    )
                    // weight(1f) gives the note all the width left after the icon, so long text
                    // wraps instead of pushing the row wider.
                    AppText(
                        text = stringResource(ProfileStrings.emailNoteText),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            AppSpacer(Dimens.spacingExtraLarge)
            // Remembered save action, recreated only when its captured values change
            val onSave: () -> Unit = remember(dismissible, focusManager, keyboardController, onDone) {
                {
                    // When dismissible is false, a click does nothing at all. When it is true,
                    // focus is cleared and the keyboard hidden before onDone runs, so the caller's
                    // callback runs with no field focused and no keyboard shown.
                    if (dismissible) {
                        focusManager.clearFocus()
                        keyboardController.hide()
                        onDone()
                    }
                }
            }
            // The button receives the wrapped onSave rather than onDone, together with both flags,
            // so the dismissible guard applies to saves made from the button.
            FieldSaveButton(
                enabled = enabled,
                dismissible = dismissible,
                onDone = onSave,
            )
        }
    }
}
