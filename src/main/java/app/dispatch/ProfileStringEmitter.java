/*
 * Flow collector that turns each emitted string into a StateUpdater and applies it through the
 * view model's updateState. Kind 0 builds the updater with code 21 for the display name, and any
 * other kind uses code 22 for the username.
 */
package app.dispatch;

import app.content.StateUpdater;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileStringEmitter implements FlowCollector {
    public final int kind;
    public final ProfilePictureViewModel repository;

    public ProfileStringEmitter(ProfilePictureViewModel repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (this.kind) {
            // Emitting a value that is not a String fails this cast with ClassCastException.
            case 0 : String displayName = (String)value;
                StateUpdater updaterObj = new StateUpdater(displayName, 21);
                Object localObject = this.repository.updateState(updaterObj, completion);
                // A COROUTINE_SUSPENDED result from updateState is passed back so the collector
                // suspends; any other result is replaced by Unit.
                return (localObject == CoroutineSingletons.COROUTINE_SUSPENDED) ? (localObject) : (Unit.INSTANCE);
            default : String username = (String)value;
                StateUpdater updater2 = new StateUpdater(username, 22);
                Object localObject3 = this.repository.updateState(updater2, completion);
                return (localObject3 == CoroutineSingletons.COROUTINE_SUSPENDED) ? (localObject3) : (Unit.INSTANCE);
        }
    }
}
