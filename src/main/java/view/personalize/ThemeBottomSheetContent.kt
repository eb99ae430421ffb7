/*
 * Draws a sheet title above a column of theme rows, one PrivacyOptionRow per option. The row whose
 * value equals selectedValue is shown as selected, and a tap passes that whole ThemeOption to
 * onSelect.
 */
package view.personalize

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.util.compat.getComposeStringResource
import view.component.otherViews.GradientDivider
import view.privacy.PrivacyOptionRow
import view.privacy.PrivacySheetTitle
import app.compose.providers.Dimens

@Composable
fun ColumnScope.ThemeBottomSheetContent(
    title: String,
    options: List<ThemeOption>,
    selectedValue: String?,
    onSelect: (ThemeOption) -> Unit,
) {
    val dimens = Dimens
    PrivacySheetTitle(text = title)
    Column(
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The index only decides dividers: three options get dividers after the first two rows and
        // none after the last, and an empty list draws just the title.
        options.forEachIndexed { index, option ->
            val text = getComposeStringResource(option.title)
            // A null selectedValue matches no option, since every value is non-null.
            PrivacyOptionRow(
                title = text,
                selected = option.value == selectedValue,
                onClick = { onSelect(option) },
            )
            if (index < options.lastIndex) {
                GradientDivider()
            }
        }
    }
}
