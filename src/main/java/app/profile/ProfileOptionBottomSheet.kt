/*
 * Shows a modal sheet of profile photo actions: a title, then a vertical list of option rows. Each
 * row reports its own ProfileOption through onOptionSelected and then calls onDismiss, so choosing
 * any row also closes the sheet. The remove row is drawn only when showRemoveOption is true, so
 * callers decide whether removal is offered. Labels and icons are read from AppPreferences and
 * PrivacyIcons holders and resolved to strings at composition time.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.profile.resources.AppPreferences
import app.profile.resources.PrivacyIcons
import app.util.compat.getComposeStringResource
import view.privacy.PrivacyModalSheet
import view.privacy.PrivacySheetTitle
import app.compose.providers.Dimens

/**
 * Bottom sheet with profile picture options
 *
 * @param showRemoveOption Whether to show the destructive option
 * @param onOptionSelected Callback when an option is selected
 * @param onDismiss Callback to dismiss the sheet
 */
@Composable
fun ProfileOptionBottomSheet(
    showRemoveOption: Boolean,
    onOptionSelected: (ProfileOption) -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismiss is passed to the sheet too, so closing it without a choice sends no option.
    PrivacyModalSheet(
        onDismiss = onDismiss,
    ) {
        // The title string is resolved during composition, so it follows the current locale and
        // resources.
        PrivacySheetTitle(
            text = AppPreferences.optionSheetTitle.value.getComposeStringResource(),
        )
        // Rows span the full width and are separated by the shared item spacing.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The selection is reported before the sheet is dismissed, so the caller receives the
            // option while the sheet is still shown.
            ProfilePhotoOptionRow(
                text = AppPreferences.primaryOptionLabel.value.getComposeStringResource(),
                icon = PrivacyIcons.primaryOptionIcon.value,
                onClick = { onOptionSelected(ProfileOption.TAKE_PHOTO); onDismiss() },
            )

            // Same pattern as the first row, with CHOOSE_PHOTO.
            ProfilePhotoOptionRow(
                text = AppPreferences.secondaryOptionLabel.value.getComposeStringResource(),
                icon = PrivacyIcons.secondaryOptionIcon.value,
                onClick = { onOptionSelected(ProfileOption.CHOOSE_PHOTO); onDismiss() },
            )

            // Destructive option, only displayed when requested
            if (showRemoveOption) {
                // isDestructive switches this row to the error colour scheme.
                ProfilePhotoOptionRow(
                    text = AppPreferences.destructiveOptionLabel.value.getComposeStringResource(),
                    icon = PrivacyIcons.destructiveOptionIcon.value,
                    onClick = { onOptionSelected(ProfileOption.REMOVE_PHOTO); onDismiss() },
                    isDestructive = true,
                )
            }
        }
    }
}
