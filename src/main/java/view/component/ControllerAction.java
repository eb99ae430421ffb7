/*
 * Zero-argument callback that drives a VoicePlayerController: actionIndex 0 calls updateSpeed, and
 * any other index calls stop.
 */
package view.component;

import app.zalverio.ActionCallback;
import app.zalverio.VoicePlayerController;

public final class ControllerAction implements kotlin.jvm.functions.Function0 {

    /**
     * Stored as ActionCallback but cast on each invoke, so an object that is not a
     * VoicePlayerController throws ClassCastException.
     */
    public final ActionCallback controller;
    public final int actionIndex;

    public ControllerAction(ActionCallback callback, int index) {
        this.actionIndex = index;
        this.controller = callback;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0 -> {
                ((VoicePlayerController) controller).updateSpeed();
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                ((VoicePlayerController) controller).stop();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
