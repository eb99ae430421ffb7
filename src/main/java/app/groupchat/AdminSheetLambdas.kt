/*
 * Renders admin sheet content chosen by kind: kind 0 draws a dimmed icon with a localized
 * description, and any other kind draws nothing.
 */
package app.groupchat

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.util.ComparisonUtils
import app.core.AppUtils
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

class AdminSheetLambdas(val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Icon(
                painter = painterResource(AppUtils.themeSlotM()),
                contentDescription = stringResource(ComparisonUtils.adminIconDescription()),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            )
            else -> Unit
        }
    }

    companion object {
        /**
         * Shared instances give callers one fixed object per kind instead of a new one on each
         * composition.
         */
        val iconLambda = AdminSheetLambdas(0)
        val placeholderLambda = AdminSheetLambdas(1)
    }
}
