/*
 * Implements a no-argument callback that edits the LayerEditorState given at construction. Kind 0
 * makes sure a layer is selected, kinds 1 and 3 commit text, and kind 2 deletes the selected
 * layer.
 */
package app.chat.camera;

import imageeditor.EditorLayer;
import imageeditor.LayerEditorState;
import imageeditor.LayerMatcher;

/** Callbacks that update the layer editor's selection and text. */
public final class PlayerReleaser implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final LayerEditorState stateHolder;
    public PlayerReleaser(LayerEditorState stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // selectOrAddLayer is called only when nothing is selected, so an existing
                // selection is kept.
                if (this.stateHolder.getSelectedLayer() == null) this.stateHolder.selectOrAddLayer(null);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.stateHolder.commitText();
                return kotlin.Unit.INSTANCE;
            case 2:
                // Removes the selected layer from the list and clears the selection.
                LayerEditorState stateHolder = this.stateHolder;
                EditorLayer currentlySelected = stateHolder.getSelectedLayer();
                if (currentlySelected != null) {
                    kotlin.collections.CollectionsKt.removeAll(stateHolder.layers, new LayerMatcher(currentlySelected, 1));
                    // The selection is cleared only after the removal, and only when something was
                    // selected. A call with no selection leaves both the list and the state
                    // untouched.
                    stateHolder.selectedLayer.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            default:
                this.stateHolder.commitText();
                return kotlin.Unit.INSTANCE;
        }
    }
}
