/*
 * Shows a bottom sheet of photo choices: a title, then two fixed options and an optional
 * destructive one, spaced by Dimens.itemSpacing in a column. Each option's action is a
 * SequencedAction built from onSelect, onDismiss and a distinct integer, 13, 14 or 15.
 */
package view.modalBottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.profile.SequencedAction
import app.resources2.StringResourceKeys
import app.resources2.StringResources
import app.util.compat.CompatHelpers
import app.compose.providers.Dimens

@Composable
fun PhotoOptionBottomSheet(
	title: String,
	onSelect: (Int) -> Unit,
	onDismiss: () -> Unit,
	showDestructiveOption: Boolean,
	destructiveLabel: String
) {
	AppModalSheet(onDismiss = onDismiss) {
		// The title is the first child of the sheet's padded column, so it sits above the option
		// list.
		AppSheetTitle(title)

		Column(
			modifier =
				Modifier.fillMaxWidth(),
			verticalArrangement =
				Arrangement.spacedBy(
					Dimens.itemSpacing
				),
			horizontalAlignment =
				Alignment.Start
		) {
			// remember keyed on both callbacks keeps the same action across recompositions and
			// builds a new one only when a different onSelect or onDismiss lambda is passed in.
			ApkDownloader.SheetOption(
				label =
					CompatHelpers
						.getComposeStringResource(
							StringResources
								.callStringTwo
								.value
						),
				icon =
					StringResourceKeys
						.stringKey8
						.value,
				action =
					remember(
							onSelect,
							onDismiss
						) {
							SequencedAction(
								onSelect,
								onDismiss,
								13
							)
						}
			)

			// Follows the same pattern as the first option, with its own label, icon and the code
			// 14.
			ApkDownloader.SheetOption(
				label =
					CompatHelpers
						.getComposeStringResource(
							StringResources
								.chatStringTwentyFive
								.value
						),
				icon =
					StringResourceKeys
						.stringKey29
						.value,
				action =
					remember(
							onSelect,
							onDismiss
						) {
							SequencedAction(
								onSelect,
								onDismiss,
								14
							)
						}
			)

			// The third option appears only when showDestructiveOption is true. Its label comes
			// from the caller rather than string resources, and it passes isDestructive = true to
			// SheetOption.
			if (showDestructiveOption) {
				ApkDownloader.SheetOption(
					label =
						destructiveLabel,
					icon =
						StringResourceKeys
							.stringKey19
							.value,
					action =
						remember(
								onSelect,
								onDismiss
							) {
								SequencedAction(
									onSelect,
									onDismiss,
									15
								)
							},
					isDestructive = true
				)
			}
		}
	}
}
