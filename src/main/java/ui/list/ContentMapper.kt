/*
 * A predicate for TransferableContent.consume. It appends to a list the caller owns, so each
 * receive call should pass a fresh list.
 */
package ui.list

import android.content.ClipData

/** Collects the URI of every clip item that has one and consumes those items. */
class ContentMapper(
    private val items: MutableList<String>,
) : (ClipData.Item) -> Boolean {
    override operator fun invoke(item: ClipData.Item): Boolean {
        val uri = item.uri
        return if (uri == null) {
            false
        } else {
            items += uri.toString()
            true
        }
    }
}
