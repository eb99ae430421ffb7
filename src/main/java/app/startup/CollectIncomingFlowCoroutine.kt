package app.startup

import app.messaging.MultiFlowCollector
import com.sky.app.MainActivity
import kotlin.jvm.internal.Ref

// Collects the coordinator's shared flow until cancelled; the collector receives [target].
internal suspend fun MainActivity.collectIncomingFlow(target: Ref.BooleanRef) {
    // Collecting a shared flow never completes normally, so callers should launch this separately.
    startupInitializer.value.startStateFlow.collect(MultiFlowCollector(target, 11))
}
