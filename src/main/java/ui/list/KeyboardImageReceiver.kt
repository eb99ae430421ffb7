/*
 * Handles content that the keyboard inserts into a field. Payloads with no image type are returned
 * untouched. Otherwise ContentMapper consumes every clip item that has a URI and records it. The
 * URI strings go to the callback as one batch, and whatever was not consumed is returned for
 * default handling.
 */
package ui.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.content.MediaType
import androidx.compose.foundation.content.ReceiveContentListener
import androidx.compose.foundation.content.TransferableContent
import androidx.compose.foundation.content.consume
import androidx.compose.foundation.content.hasMediaType
import co.touchlab.kermit.Logger

@OptIn(ExperimentalFoundationApi::class)
class KeyboardImageReceiver(
    private val callback: (List<String>) -> Unit,
) : ReceiveContentListener {

    override fun onReceive(transferableContent: TransferableContent): TransferableContent? {
        if (!transferableContent.hasMediaType(MediaType.Image)) {
            return transferableContent
        }
        val accepted = mutableListOf<String>()
        // Returns the items ContentMapper declined, or null once every item is consumed.
        val remaining = transferableContent.consume(ContentMapper(accepted))
        if (accepted.isNotEmpty()) {
            Logger.i("KeyboardImageReceiver: accepted ${accepted.size} image(s) source=${transferableContent.source}")
            callback(accepted)
        }
        return remaining
    }
}
