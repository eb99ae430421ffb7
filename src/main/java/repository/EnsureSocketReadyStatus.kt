/*
 * Treats the socket as ready only when its status is a ConnectedStatus.
 */
package repository

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectionStatus

internal fun ensureSocketReadyStatus(status: ConnectionStatus): Boolean =
    status is ConnectedStatus
