/*
 * Lays out one date section of the call history as a column of HistoryCallRow entries, with a
 * padded horizontal divider in the theme's outline colour between neighbouring rows.
 */
package view.callDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.widget.GradientDivider
import dataModel.Call
import app.compose.providers.Dimens

class HistoryDateSectionContent(
    private val calls: List<Call>
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            calls.forEachIndexed { index, call ->
                HistoryCallRow(call, null)
                // Dividers go only between rows. For three calls lastIndex is 2, so dividers
                // follow rows 0 and 1 and none follows the final row; a single call or an empty
                // list draws no divider.
                if (index.toInt() < calls.lastIndex) {
                    var outlineColor = MaterialTheme.colorScheme.outline
                    GradientDivider(
                        modifier = Modifier.padding(horizontal = Dimens.mediumPadding),
                        color = outlineColor,
                        vertical = false,
                    )
                }
            }
        }
    }
}
