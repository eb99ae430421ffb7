/*
 * Renders the confirm label for the folder-limit button as a shared composable value. It uses
 * titleMedium, and the explicit SemiBold weight overrides that style's font weight.
 */
package ui.chatlists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.core.AppUtils.Companion.stringResource
import resources.Strings

internal val FolderLimitButtonLabelLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Strings.folderLimitConfirm),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
    )
}
