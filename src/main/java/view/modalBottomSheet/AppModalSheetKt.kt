/*
 * Wraps the Material 3 ModalBottomSheet in app styling: corners rounded only at the top, surface
 * colors, no tonal elevation and SheetHandleLambda as the drag handle. Caller content passes
 * through AppModalSheetContent for padding, and AppSheetTitle supplies a centered bold heading for
 * such sheets.
 */
package view.modalBottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * CornerRadius is applied only to the top corners, and the indicator sizes set the handle drawn by
 * SheetHandleLambda.
 */
val CornerRadius = 28.dp
val IndicatorWidth = 40.dp
val IndicatorHeight = 4.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalSheet(
	onDismiss: () -> Unit,
	content:
	@Composable
	ColumnScope.() -> Unit
) {
	// skipPartiallyExpanded = true makes the sheet open straight to full height, with no
	// half-height stop.
	val sheetState =
		rememberModalBottomSheetState(
			skipPartiallyExpanded = true
		)
	ModalBottomSheet(
		onDismissRequest = onDismiss,
		sheetState = sheetState,
		shape =
			RoundedCornerShape(
				topStart = CornerRadius,
				topEnd = CornerRadius
			),
		containerColor =
			MaterialTheme.colorScheme.surface,
		contentColor =
			MaterialTheme.colorScheme.onSurface,
		tonalElevation = 0.dp,
		dragHandle = {
			SheetHandleLambda()
		}
	) {
		// The caller's lambda runs in the ColumnScope of the padded column.
		AppModalSheetContent(content)
	}
}

@Composable
fun AppSheetTitle(text: String, modifier: Modifier = Modifier) {
	// fillMaxWidth lets TextAlign.Center center the text across the whole sheet, and the bottom
	// padding separates the title from the content below.
	CustomWeightedText(
		text = text,
		modifier =
			modifier.fillMaxWidth()
				.padding(
					bottom =
						Dimens.contentPadding
				),
		color =
			MaterialTheme.colorScheme.onSurface,
		style =
			MaterialTheme.typography.titleMedium,
		weight = FontWeight.Bold,
		textAlign = TextAlign.Center
	)
}
