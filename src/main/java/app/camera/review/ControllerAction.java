/*
 * Wraps one edit on a TextOverlayState as a no-argument callback, with the edit picked by the type
 * code. Code 1 and every unlisted code commit the current edit. Code 0 acts only when nothing is
 * selected, and code 2 deletes the selected overlay.
 */
package app.camera.review;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.imageeditor.IdMatchPredicate;
import app.imageeditor.TextOverlay;
import app.imageeditor.TextOverlayState;

public final class ControllerAction implements Function0 {
    public final TextOverlayState controller;
    public final int type;

    public ControllerAction(TextOverlayState textOverlayState, int i) {
        this.type = i;
        this.controller = textOverlayState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                TextOverlayState textOverlayState = this.controller;
                // selectOverlay(null) is called only when no overlay is selected; with a selection
                // present, code 0 does nothing.
                if (textOverlayState.getSelected() == null) {
                    textOverlayState.selectOverlay(null);
                }
                return Unit.INSTANCE;
            case 1:
                this.controller.commitEdit();
                return Unit.INSTANCE;
            case 2:
                TextOverlayState textOverlayState2 = this.controller;
                TextOverlay textOverlay = textOverlayState2.getSelected();
                // With no selection, code 2 changes nothing.
                if (textOverlay != null) {
                    IdMatchPredicate idMatchPredicate = new IdMatchPredicate(textOverlay, 1);
                    // Drops every overlay that the predicate built from the selected overlay
                    // accepts.
                    CollectionsKt.removeAll(textOverlayState2.overlays, idMatchPredicate);
                    // Clears the selection so it no longer points at an overlay that was just
                    // removed.
                    textOverlayState2.selected.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                this.controller.commitEdit();
                return Unit.INSTANCE;
        }
    }
}
