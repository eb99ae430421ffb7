/*
 * Lays out the privacy bottom sheet body as a full-width, top-aligned, start-aligned column that
 * holds the caller's content and keeps it clear of the navigation bar.
 */
package view.privacy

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

/** Body of the privacy modal bottom sheet: a padded column hosting [content]. */
@Composable
internal fun ColumnScope.ModalSheetContent(content: @Composable ColumnScope.() -> Unit) {
    // Modifier order matters here: navigationBarsPadding is applied before the horizontal and
    // top/bottom padding, so the sheet's own spacing is added inside the system bar inset instead
    // of overlapping it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = SheetHorizontalPadding)
            .padding(top = Dimens.spaceSmall, bottom = SheetVerticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}
