/*
 * Supplies CallbackToFutureAdapter.getFuture with a resolver that hands the completer to a
 * CameraOptionsUpdateTask run on the store's SerialExecutor. The returned string only labels the
 * future for debugging. Kind 0 returns the add label and any other kind returns the clear label,
 * and both tasks follow one path.
 */
package app.chat;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.threading.SerialExecutor;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final ChatMessageStore control;

    public CaptureOptionsResolver(final ChatMessageStore control, final int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: {
                ChatMessageStore control = this.control;
                // The completer is not completed here; the task stores it and fails it later if it
                // is superseded or if the control turns inactive.
                CameraOptionsUpdateTask task = new CameraOptionsUpdateTask(control, completer, 1);
                ((SerialExecutor) control.chatRepository).execute(task);
                return "addCaptureRequestOptions";
            }
            default: {
                ChatMessageStore control = this.control;
                CameraOptionsUpdateTask task = new CameraOptionsUpdateTask(control, completer, 0);
                ((SerialExecutor) control.chatRepository).execute(task);
                return "clearCaptureRequestOptions";
            }
        }
    }
}
