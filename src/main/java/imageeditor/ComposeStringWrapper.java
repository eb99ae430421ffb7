/*
 * Lets one of four text-input composables be called again later with a Composer by keeping a
 * String, a Function1, a Function0 and a changed-flags value in final fields. invoke casts its
 * first argument to Composer and requires a non-null Integer second argument. It then picks the
 * target by dispatchId and passes the three stored values to it in the same order every time.
 */
package imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeStringWrapper implements Function2 {
    public final Function0 action;
    public final int dispatchId;
    public final int flagsBase;
    /**
     * Despite its name, this holds the Function1 that every target receives as its second
     * argument.
     */
    public final Function1 name;
    public final String title;

    // Restart lambda: re-invokes the composable selected by dispatchId.
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int id = this.dispatchId;
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // Selectors 0, 1 and 2 each pick a case; any other value falls to ValueInputField.
        switch (id) {
            case 0:
                AsyncImageLoader.TextEntry(this.title, this.name, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 1:
                AsyncImageLoader.TextEntryDialog(this.title, this.name, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 2:
                textinput.TextInputFields.TextInputField(this.title, this.name, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            default:
                valueinput.ValueInputFields.ValueInputField(this.title, this.name, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The ints arrive flags first, then selector, so (t, f, a, 5, 2) gives flagsBase 5 and later
     * calls TextInputField.
     */
    public ComposeStringWrapper(String str, Function1 valueCallback, Function0 function0, int i, int i2) {
        this.dispatchId = i2;
        this.title = str;
        this.name = valueCallback;
        this.action = function0;
        this.flagsBase = i;
    }
}
