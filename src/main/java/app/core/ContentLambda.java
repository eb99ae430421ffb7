/*
 * A Compose restart lambda that calls CommonUtils.OpenAppSettings again with the captured
 * VisibilityState and the stored changed flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.imageloader.CommonUtils;

public final class ContentLambda implements Function2 {
    public final VisibilityState content;
    public final int changed;
    public final int objParam;

    public ContentLambda(VisibilityState visibilityState, int changed, int objParam) {
        this.objParam = objParam;
        this.content = visibilityState;
        this.changed = changed;
    }

    public final Object invoke(Object obj, Object iObj) {
        int objParam = this.objParam;
        Composer composer = (Composer) obj;
        ((Integer) iObj).intValue();
        // Every value of objParam reaches the same call with the same arguments.
        switch(objParam) {
            case 0:
                // ORing in 1 sets the low bit of the saved flags before updateChangedFlags
                // prepares them for the re-invoked call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonUtils.OpenAppSettings(this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonUtils.OpenAppSettings(this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
