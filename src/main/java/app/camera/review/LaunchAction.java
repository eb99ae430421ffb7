/*
 * Starts one of two loader coroutines as a no-argument callback. Type 0 builds a
 * ReviewCaptionLoader and any other type a ReviewTextLoader. Both receive the same path provider,
 * overlay state, repository function, fetch function and state, and are handed to
 * launchIfNotRunning with the stored scope and runningState.
 */
package app.camera.review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.imageeditor.TextOverlayState;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchAction implements Function0 {
    public final Function1 fetch;
    public final Function3 repository;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState runningState;
    public final TextOverlayState textOverlayState;
    public final int type;
    public final PathProvider pathProvider;

    /**
     * The type code comes last; runningState is the second MutableState and is passed only to
     * launchIfNotRunning, not to the loaders.
     */
    public LaunchAction(PathProvider pathProvider, TextOverlayState textOverlayState, Function3 function3, Function1 function1, MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, int i) {
        this.type = i;
        this.pathProvider = pathProvider;
        this.textOverlayState = textOverlayState;
        this.repository = function3;
        this.fetch = function1;
        this.state = mutableState;
        this.scope = coroutineScope;
        this.runningState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The trailing null fills the loader's continuation argument; the scope is
                // supplied separately through launchIfNotRunning.
                ReviewCaptionLoader reviewCaptionLoader = new ReviewCaptionLoader(this.pathProvider, this.textOverlayState, this.repository, this.fetch, this.state, null);
                ChatCaptureCameraScreenKt.launchIfNotRunning(this.scope, this.runningState, reviewCaptionLoader);
                return Unit.INSTANCE;
            default:
                // The text loader gets the same arguments as the caption loader, so only the type
                // code decides which one runs.
                ReviewTextLoader reviewTextLoader = new ReviewTextLoader(this.pathProvider, this.textOverlayState, this.repository, this.fetch, this.state, null);
                ChatCaptureCameraScreenKt.launchIfNotRunning(this.scope, this.runningState, reviewTextLoader);
                return Unit.INSTANCE;
        }
    }
}
