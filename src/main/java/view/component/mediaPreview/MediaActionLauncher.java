/*
 * Starts a media loading job when invoked by passing a freshly built loader to
 * MediaSendPreviewScreenKt.launchOnce together with scope and pendingState. Variant 0 builds
 * MediaPathLoader, and every other variant builds MediaPathLoaderAlt. Both loaders receive the
 * same key, map, cache, callbacks and state.
 */
package view.component.mediaPreview;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public final class MediaActionLauncher implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState state;
    public final HashMap cache;
    public final MutableState pendingState;
    public final String key;
    public final Map map;
    public final kotlin.jvm.functions.Function3 onResult;
    public final kotlin.jvm.functions.Function2 content;

    /**
     * Both MutableState parameters have the same type, so their order matters: the first becomes
     * state, which the loader receives, and the second becomes pendingState, which goes to
     * launchOnce. Swapping them would still compile.
     */
    public MediaActionLauncher(String str, Map map, HashMap hashMap, kotlin.jvm.functions.Function3 function3, kotlin.jvm.functions.Function2 function2, MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, int i) {
        this.variant = i;
        this.key = str;
        this.map = map;
        this.cache = hashMap;
        this.onResult = function3;
        this.content = function2;
        this.state = mutableState;
        this.scope = coroutineScope;
        this.pendingState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new loader is created on each call, so no loader object is reused between
                // invocations.
                MediaSendPreviewScreenKt.launchOnce(
                        scope,
                        pendingState,
                        new MediaPathLoader(key, map, cache, onResult, content, state, null));
                return Unit.INSTANCE;
            default:
                MediaSendPreviewScreenKt.launchOnce(
                        scope,
                        pendingState,
                        new MediaPathLoaderAlt(key, map, cache, onResult, content, state, null));
                return Unit.INSTANCE;
        }
    }
}
