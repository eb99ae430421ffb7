/*
 * Fills a LazyListScope with one row per element of items, then may add a trailing
 * encryption-notice row. Row keys come from ChatListKeyProvider and content types from
 * ListGetLambda. Each row's UI comes from MessageSelectionCallback, which receives the selection
 * set, the selecting flag, the timestamp and both content callbacks.
 */
package view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.di.DefinitionDispatcher2
import app.chat2.ChatListKeyProvider
import view.privacy.ListGetLambda

class LazyListContent(
    private val items: List<Any>,
    private val showEncryptionNotice: Boolean,
    private val selectedIds: Set<Any>,
    private val isSelecting: Boolean,
    private val timestamp: Long,
    private val itemContent: (Any) -> Unit,
    private val footerContent: (Any) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = items
        scope.items(list.size, ChatListKeyProvider(3, DefinitionDispatcher2(28), list), ListGetLambda(list, 7), composableLambdaInstance(-1091073711, true, MessageSelectionCallback(items, selectedIds, isSelecting, timestamp, itemContent, footerContent)))
        if (!showEncryptionNotice) {
            // Added only when showEncryptionNotice is false. Its fixed key must differ from every
            // chat key, because lazy lists reject duplicate keys.
            scope.item(key = "e2e_encryption_notice", contentType = null, content = HomePageLambdas.homeLambdaOne)
        }
    }
}
