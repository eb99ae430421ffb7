/*
 * Only holds the ActionRunner given at construction and defines no behaviour.
 */
package view;

import app.dispatch.ActionRunner;

public final class FetchLinkPreviewAction {
    public final ActionRunner runner;

    public FetchLinkPreviewAction(ActionRunner actionRunner) {
        this.runner = actionRunner;
    }
}
