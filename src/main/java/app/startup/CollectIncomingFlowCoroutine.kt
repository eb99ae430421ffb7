package app.startup

import app.startup2.Ready
import com.sky.app.MainActivity
import kotlin.jvm.internal.Ref

// Collects the coordinator's shared flow until cancelled; [target] is set once the start is Ready.
internal suspend fun MainActivity.collectIncomingFlow(target: Ref.BooleanRef) {
    // Collecting a shared flow never completes normally, so callers should launch this separately.
    // Values that are not Ready leave the flag as it is; it is never set back to false.
    startupInitializer.value.startStateFlow.collect { if (it is Ready) target.element = true }
}
