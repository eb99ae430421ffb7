/*
 * Implements a no-argument callback that builds one of two objects from the same five captured
 * values plus null. It hands that object, with the scope and loadingState, to
 * CaptureComposablesKt.launchOnce. Kind 0 builds a CallsViewModel, and any other kind builds a
 * CallList.
 */
package app.chat.camera;

import imageeditor.LayerEditorState;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/** Coroutine launcher helpers. */
public final class CoroutineLauncher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final FilePathProvider controller;
    public final LayerEditorState stateHolder;
    public final kotlin.jvm.functions.Function3 onSuspend;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final MutableState errorState, loadingState;
    /**
     * The same scope and loadingState go to launchOnce in both branches.
     */
    public final CoroutineScope scope;
    public CoroutineLauncher(FilePathProvider controller, LayerEditorState stateHolder, kotlin.jvm.functions.Function3 onSuspend, kotlin.jvm.functions.Function1 onSelect, MutableState errorState, CoroutineScope scope, MutableState loadingState, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.stateHolder = stateHolder;
        this.onSuspend = onSuspend;
        this.onSelect = onSelect;
        this.errorState = errorState;
        this.scope = scope;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new object is built on every invoke, so separate calls share only the captured
                // states, scope and callbacks.
                CallsViewModel callsViewModel = new CallsViewModel(this.controller, this.stateHolder, this.onSuspend, this.onSelect, this.errorState, null);
                CaptureComposablesKt.launchOnce(this.scope, this.loadingState, callsViewModel);
                return kotlin.Unit.INSTANCE;
            default:
                CallList callList = new CallList(this.controller, this.stateHolder, this.onSuspend, this.onSelect, this.errorState, null);
                CaptureComposablesKt.launchOnce(this.scope, this.loadingState, callList);
                return kotlin.Unit.INSTANCE;
        }
    }
}
