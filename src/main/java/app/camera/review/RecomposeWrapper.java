/*
 * Serves as a restart lambda whose branch is fixed by the constructor used. The PhotoMediaType
 * constructor sets type 0, which calls captureShutterButton. The Function0 constructor sets type
 * 1, which reaches the default branch and calls ShareContactsTopBar. The value field holds
 * whichever object the chosen composable needs, and the cast in invoke relies on this pairing.
 */
package app.camera.review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import view.newChat.NewChatPageKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeWrapper implements Function2 {
    public final int type;
    public final int changed;
    public final boolean arg0;
    public final boolean arg1;
    public final Function0 onClick;
    /**
     * Holds a PhotoMediaType when type is 0 and a second Function0 when type is 1.
     */
    public final Object value;

    /**
     * Type is always 1 here: the first callback goes to onClick and the second is kept in value,
     * becoming ShareContactsTopBar's last callback argument.
     */
    public RecomposeWrapper(Function0 function0, boolean z, boolean z2, Function0 function02, int i) {
        this.type = 1;
        this.onClick = function0;
        this.arg0 = z;
        this.arg1 = z2;
        this.value = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the stored flags and passes them through updateChangedFlags before
                // calling the composable again.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = this.onClick;
                // The cast holds only because type 0 is set solely by the PhotoMediaType
                // constructor.
                ChatCaptureCameraScreenKt.captureShutterButton((PhotoMediaType) this.value, this.arg0, this.arg1, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here onClick is the first callback and value supplies the second, in the same
                // order they were passed to the constructor.
                NewChatPageKt.ShareContactsTopBar(this.onClick, this.arg0, this.arg1, (Function0) this.value, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Type is always 0 here, so invoke takes the shutter-button branch and casts value back to
     * PhotoMediaType.
     */
    public RecomposeWrapper(PhotoMediaType photoMediaType, boolean z, boolean z2, Function0 function0, int i) {
        this.type = 0;
        this.value = photoMediaType;
        this.arg0 = z;
        this.arg1 = z2;
        this.onClick = function0;
        this.changed = i;
    }
}
