/*
 * Re-runs ActionButton with the IconResource, Function0, string, boolean, float and
 * Modifier.Companion captured at construction, acting as the restart block Compose calls with a
 * composer and a changed mask.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util2.IconResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final IconResource state;
    public final Function0 onValueChange;
    public final String value;
    public final boolean singleLine;
    public final float fontSize;
    public final Modifier.Companion modifier;
    public final int changedFlags;

    public TextFieldContentLambda(IconResource state, Function0 onValueChange, String value, boolean singleLine, float fontSize, Modifier.Companion modifier, int changedFlags) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.value = value;
        this.singleLine = singleLine;
        this.fontSize = fontSize;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        Modifier.Companion companion = this.modifier;
        // Bit 0 is set on changedFlags before updateChangedFlags so the re-run call cannot skip; a
        // mask of 2 becomes 3.
        MessageInputComponentsKt.ActionButton(this.state, this.onValueChange, this.value, this.singleLine, this.fontSize, companion, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
