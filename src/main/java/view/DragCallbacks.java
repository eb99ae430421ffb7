/*
 * Wraps a single ActionLambda in an immutable holder that has no behaviour of its own.
 */
package view;

import imageeditor.ActionLambda;

public final class DragCallbacks {

    public final ActionLambda callbacks;

    public DragCallbacks(ActionLambda callbacks) {
        this.callbacks = callbacks;
    }
}
