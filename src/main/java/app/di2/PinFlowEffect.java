/*
 * Three distinct UiEvent instances with no fields and no equals override, so they are told apart
 * only by reference.
 */
package app.di2;

import app.base.UiEvent;

public final class PinFlowEffect implements UiEvent {
    public static final PinFlowEffect pinChanged = new PinFlowEffect();
    public static final PinFlowEffect pinCleared = new PinFlowEffect();
    public static final PinFlowEffect pinEntered = new PinFlowEffect();
}
