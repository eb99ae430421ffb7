/*
 * Draws the inside of a primary button: a row with an optional leading indicator and a white
 * label, spaced by the shared item spacing. It is a RowScope extension, so it is meant to sit
 * inside another row, such as a button's content slot.
 */
package view.appUpdate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import view.component.CustomWeightedText
import app.compose.providers.Dimens

@Composable
private fun RowScope.PrimaryButtonContent(
    label: String,
    loading: Boolean,
    showRefresh: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // A spinner while busy, otherwise an optional refresh icon before the label
        when {
            // Loading takes precedence, so the refresh icon shows only when not loading. With both
            // flags false, the row holds just the label.
            loading -> {
                // The white spinner uses a 2dp stroke and is sized at 16dp, slightly smaller than
                // the 18dp refresh icon.
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            }
            showRefresh -> {
                Icon(
                    imageVector = Icons.Rounded.Refresh,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White,
                )
            }
        }
        // The label is drawn in every case, after whichever indicator was chosen.
        CustomWeightedText(
            text = label,
            color = Color.White,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
