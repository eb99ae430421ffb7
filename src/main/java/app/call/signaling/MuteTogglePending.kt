/*
 * Immutable record of a mute or unmute of one media kind in a call room.
 */
package app.call.signaling

import dataModel.MediaKind

internal data class MuteTogglePending(val callRoomId: String, val muted: Boolean, val kind: MediaKind, val atMs: Long)
