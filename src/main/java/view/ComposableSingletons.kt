/*
 * Holds three small composable bodies used as fixed list items and button content. Two of them put
 * EncryptionNoticeListFooter into a lazy list item, and one shows the browser string from
 * ResourceRegistry as weighted text in the theme's primary color.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import view.component.CustomWeightedText
import app.components.EncryptionNoticeListFooter
import app.resources3.ResourceRegistry
import app.util.compat.getComposeStringResource

class ComposableSingletons(private val kind: Int) {
    @Composable
    fun LazyItemScope.CallsPageItem() {
        EncryptionNoticeListFooter()
    }

    @Composable
    fun RowScope.TextButtonContent() {
        CustomWeightedText(getComposeStringResource(ResourceRegistry.browser.value), color = MaterialTheme.colorScheme.primary)
    }

    @Composable
    fun LazyItemScope.HomePageItem() {
        EncryptionNoticeListFooter()
    }
}
