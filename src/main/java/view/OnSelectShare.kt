/*
 * Chat list click event carrying the incoming share the user picked.
 */
package view

import app.files.IncomingShare

internal data class OnSelectShare(val share: IncomingShare) : ChatListClick
