package repository

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectionStatus

/**
 * Only ConnectedStatus counts as connected; every other status is false.
 */
internal fun isSocketConnected(status: ConnectionStatus): Boolean =
    status is ConnectedStatus
