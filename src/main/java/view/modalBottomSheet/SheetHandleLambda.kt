/*
 * Draws the sheet's drag handle as a rounded pill of IndicatorWidth by IndicatorHeight. It has
 * padding above and below and is filled with the theme's selected-container color.
 */
package view.modalBottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.compose.providers.Dimens
import app.theme.getSelectedContainer

/**
 * The operator invoke lets AppModalSheet call this object like a function, as SheetHandleLambda().
 */
object SheetHandleLambda {
	@Composable
	operator fun invoke() {
		// Padding comes before size, so the spacing stays outside the pill. The clip comes before
		// the background, so the fill takes the rounded shape.
		Box(
			modifier =
				Modifier.padding(
					top =
						Dimens.handleTopPadding,
					bottom =
						Dimens.handleBottomPadding
				)
					.size(
						width =
							IndicatorWidth,
						height =
							IndicatorHeight
					)
					.clip(CircleShape)
					.background(
						MaterialTheme.colorScheme.getSelectedContainer()
					)
		)
	}
}
