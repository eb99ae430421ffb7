/*
 * Two lazy-list item bodies, each showing one string resource through CustomWeightedText in the
 * on-surface color with reduced alpha. The footer text uses medium body type at 0.7 alpha, and the
 * last-updated text uses small body type at 0.6, so it reads as the fainter of the two.
 */
package view.privacy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import view.component.CustomWeightedText
import app.util.compat.getComposeStringResource
import strings.StdStringResources

object PrivacyPolicyItemLambda {
    @Composable
    fun LazyItemScope.mediumBodyItem() {
        CustomWeightedText(
            text = getComposeStringResource(StdStringResources.privacyFooter),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        )
    }

    @Composable
    fun LazyItemScope.smallBodyItem() {
        CustomWeightedText(
            text = getComposeStringResource(StdStringResources.privacyLastUpdated),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        )
    }
}
