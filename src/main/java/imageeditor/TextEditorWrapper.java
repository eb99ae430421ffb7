/*
 * Restart lambda that calls one of five button composables again with a saved resource, label,
 * click action and changed flags. The first two constructors differ only in parameter order and
 * take kind from the caller, while the third always sets kind 3. invoke picks the composable by
 * kind and passes the same five arguments to each, flags first and label last.
 */
package imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.component.ActionButtonComposables;
import view.component.ChatTopAppBarKt;
import view.component.GroupChatTopAppBar;
import view.component.LinkDeviceEnterTransition;

public final class TextEditorWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final org.jetbrains.compose.resources.DrawableResource resource;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String label;
    public final int changed;

    public TextEditorWrapper(org.jetbrains.compose.resources.DrawableResource resource, kotlin.jvm.functions.Function0 onClick, String label, int changed, int kind) {
        this.kind = kind;
        this.resource = resource;
        this.onClick = onClick;
        this.label = label;
        this.changed = changed;
    }

    public TextEditorWrapper(org.jetbrains.compose.resources.DrawableResource resource, String label, kotlin.jvm.functions.Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.resource = resource;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }

    public TextEditorWrapper(String label, org.jetbrains.compose.resources.DrawableResource resource, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.kind = 3;
        this.label = label;
        this.resource = resource;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The composer cast and the int read happen before the switch, so every kind shares them;
        // the int itself is dropped.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Kinds 0 to 3 each select their own button composable; kind 4 and any value outside 0 to
        // 3 reach IconActionButton, so an unexpected kind still draws a button instead of failing.
        switch (kind) {
            case 0:
                // Each branch ORs 1 into the saved flags and passes them through
                // updateChangedFlags, the restart convention Compose-generated calls use.
                ImageEditActionsKt.ImageEditActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.onClick, composer, this.resource, this.label);
                return kotlin.Unit.INSTANCE;
            case 1:
                ChatTopAppBarKt.ActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.onClick, composer, this.resource, this.label);
                return kotlin.Unit.INSTANCE;
            case 2:
                GroupChatTopAppBar.GroupToolbarActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.onClick, composer, this.resource, this.label);
                return kotlin.Unit.INSTANCE;
            case 3:
                LinkDeviceEnterTransition.ToolbarActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.onClick, composer, this.resource, this.label);
                return kotlin.Unit.INSTANCE;
            default:
                ActionButtonComposables.IconActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.onClick, composer, this.resource, this.label);
                return kotlin.Unit.INSTANCE;
        }
    }
}
