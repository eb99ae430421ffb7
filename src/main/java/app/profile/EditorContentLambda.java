/*
 * Stores every argument of one ProfilePageKt.ProfileInfoField call, plus three flag words, and
 * repeats that call with the Composer passed to invoke. No argument is transformed except the
 * first two flag words, which go through updateChangedFlags. flags2 is passed on unchanged.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.StringResource;

public final class EditorContentLambda implements Function2 {
    public final String label;
    public final Function0 onAction;
    public final boolean enabled;
    public final float scale;
    public final boolean flag;
    public final String title;
    public final int index;
    public final boolean visible;
    public final StringResource config;
    public final int count;
    public final Modifier modifier;
    public final Function1 onClick;
    public final int flags0;
    public final int flags1;
    public final int secondIndex;
    public final int flags2;

    /**
     * Arguments are stored in the order ProfileInfoField takes them. The int parameter named
     * editorCoreLambda is kept in count.
     */
    public EditorContentLambda(StringResource contentLambda, String attachmentsMapLambda2, boolean z, boolean z2, Function1 function1, Modifier modifier, String str, Function0 action, boolean z3,
                               int editorCoreLambda, float scale, int i, int i2, int i3, int i4, int i5) {
        this.config = contentLambda;
        this.title = attachmentsMapLambda2;
        this.enabled = z;
        this.visible = z2;
        this.onClick = function1;
        this.modifier = modifier;
        this.label = str;
        this.onAction = action;
        this.flag = z3;
        this.count = editorCoreLambda;
        this.scale = scale;
        this.index = i;
        this.secondIndex = i2;
        this.flags0 = i3;
        this.flags1 = i4;
        this.flags2 = i5;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Only the first flag word gets bit 0 set: flags0 = 4 becomes 5 before the update, while
        // flags1 is updated as it stands.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags0 | 1);
        int updatedChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags1);
        // The Composer goes in after secondIndex, followed by the two updated flag words and the
        // untouched flags2, in that order.
        ProfilePageKt.ProfileInfoField(config, title, enabled, visible, onClick,modifier, label,onAction,flag, count,scale,index, secondIndex, composer, updatedChangedFlags, updatedChangedFlags2, flags2);
        return Unit.INSTANCE;
    }
}
