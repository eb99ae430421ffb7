/*
 * Exposes network changes as a cold flow: each collector starts its own producer and callback.
 * Only changes of status or connection type pass through, so updates that change bandwidth alone
 * are dropped.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkStateRepository(val context: Context) {

    val networkFlow: Flow<ConnectivityState> =
        callbackFlow {
            with(ConnectivityStateProducer(this@NetworkStateRepository)) {
                produce()
            }
        }.distinctUntilChanged { old, new ->
            old.status == new.status && old.connectionType == new.connectionType
        }
}
