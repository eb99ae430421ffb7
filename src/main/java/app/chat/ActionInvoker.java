/*
 * No-argument action that reports whether the held ShareCounters is active.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import app.files.ShareCounters;

public final class ActionInvoker implements Function0 {
    public final int isBlank;

    public final ShareCounters cameraController;

    public ActionInvoker(ShareCounters callbackManager, int id) {
        this.isBlank = id;
        this.cameraController = callbackManager;
    }

    @Override // Function0
    public final Object invoke() {
        int id = isBlank;
        ShareCounters cameraController = this.cameraController;
        // Both modes return the same isActive result, boxed to an Object, so the int selector
        // changes nothing here.
        switch (id) {
            case 0:
                return cameraController.isActive();
            default:
                return cameraController.isActive();
        }
    }
}
