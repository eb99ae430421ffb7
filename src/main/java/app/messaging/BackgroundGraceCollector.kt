package app.messaging

import app.core.FlagStore
import app.logging.Log2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class BackgroundGraceCollector {
    // Require the background state to persist for the grace period before emitting it.
    suspend operator fun invoke(collector: FlowCollector<Boolean>, foreground: Boolean) {
        if (foreground) {
            collector.emit(true)
        } else {
            delay(700L)
            // If the flag was set during the 700 ms wait, the background value is dropped and
            // nothing is emitted.
            if (FlagStore.isFlagSet()) {
                Log2.i("app:state: cancelled pending background (already foreground again within grace)")
            } else {
                collector.emit(false)
            }
        }
    }
}
