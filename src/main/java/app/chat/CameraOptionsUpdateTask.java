/*
 * Installs a new completer for an options update on a ChatMessageStore. Any previous completer is
 * failed, the new one is stored, and the update is pushed at once only while loadingOlder is true.
 * Both kinds take the same path.
 */
package app.chat;

import errors.InactiveControlException;

import app.compose.host.MultiDispatcher;
import app.concurrent.FutureUtils;
import app.player.PlaybackControl;
import app.threading.SerialExecutor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraOptionsUpdateTask implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final ChatMessageStore control;
    public final int kind;

    public CameraOptionsUpdateTask(ChatMessageStore control, CallbackToFutureAdapter.Completer completer, int kind) {
        this.kind = kind;
        this.control = control;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                applyOptionsUpdate();
                break;
            default:
                applyOptionsUpdate();
                break;
        }
    }

    // Fails any pending completer, stores the new one and pushes the update once the control is active
    private void applyOptionsUpdate() {
        CallbackToFutureAdapter.Completer completer = this.completer;
        ChatMessageStore control = this.control;
        // Marks an update as pending first, so that if loadingOlder is false, a later
        // StateUpdateTask of kind 0 that turns it on still pushes the update.
        control.hasMoreOlder = true;
        InactiveControlException updatedException = new InactiveControlException("Camera2CameraControl was updated with new options.", 1);
        // Only one completer is kept; the superseded one fails with InactiveControlException so
        // its waiter is not left pending.
        CallbackToFutureAdapter.Completer previous = (CallbackToFutureAdapter.Completer) control.lastMessageId;
        if (previous != null) {
            previous.setException(updatedException);
            control.lastMessageId = null;
        }
        control.lastMessageId = completer;
        if (control.loadingOlder) {
            PlaybackControl controlImpl = (PlaybackControl) control.chatId;
            FutureUtils.wrap(androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new MultiDispatcher(controlImpl, 16)))
                    .addListener(new ControlRunnable(control, 0), (SerialExecutor) control.chatRepository);
            // Cleared after the push so the same update is not pushed again the next time
            // loadingOlder turns on.
            control.hasMoreOlder = false;
        }
    }

}
