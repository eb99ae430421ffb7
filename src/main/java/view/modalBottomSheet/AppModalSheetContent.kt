/*
 * Lays out bottom-sheet content in a full-width column that stacks children from the top and
 * aligns them to the start edge, inside the navigation bar inset and the app's fixed padding.
 */
package view.modalBottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

@Composable
fun AppModalSheetContent(
	content:
	@Composable
	ColumnScope.() -> Unit
) {
	// navigationBarsPadding comes before the fixed paddings, so the system inset and the Dimens
	// padding add together rather than one replacing the other.
	Column(
		modifier =
			Modifier.fillMaxWidth()
				.navigationBarsPadding()
				.padding(
					horizontal =
						Dimens.contentPadding
				)
				.padding(
					top =
						Dimens.itemSpacing,
					bottom =
						Dimens.contentPadding
				),
		verticalArrangement =
			Arrangement.Top,
		horizontalAlignment =
			Alignment.Start
	) { content() }
}
