/*
 * Renders a selection sheet: a title, then one row per option in list order. The row whose key
 * equals selectedValue is marked selected, and a tap reports that option's key through onSelect.
 */
package app.callback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.core.AppUtils
import app.di2.ComposeRowHelper
import ui.contacts.ChatListsSpacer
import app.compose.providers.Dimens

@Composable
fun ColumnScope.SelectionSheetContent(
    title: String,
    options: List<OptionItem>,
    selectedValue: String,
    onSelect: (String) -> Unit,
) {
    ComposeRowHelper.SheetTitle(text = title)

    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        options.forEachIndexed { index, option ->
            ComposeRowHelper.OptionRow(
                label = AppUtils.stringResource(option.titleRes),
                onClick = { onSelect(option.key) },
                selected = option.key == selectedValue,
            )
            // Dividers go only between rows: three options get two, after indexes 0 and 1, and a
            // single option gets none.
            if (index != options.lastIndex) {
                ChatListsSpacer.ItemDivider(isVertical = false)
            }
        }
    }
}
