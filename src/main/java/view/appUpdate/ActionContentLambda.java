/*
 * Re-runs one of two composables with captured arguments when Compose calls it with a Composer and
 * an int. The constructor used picks the kind: the one taking a String second argument gives kind
 * 0 and InfoRow, and the one taking a ContactEntry gives kind 1 and GroupInfoSection. The int
 * passed by Compose is unboxed but not used.
 */
package view.appUpdate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.ContactEntry;
import view.component.GroupChatTopAppBarKt;

public final class ActionContentLambda implements Function2 {
    public final int kind;
    public final boolean condition;
    /**
     * For kind 0 this is the changed mask; for kind 1 it is a plain argument to GroupInfoSection.
     */
    public final int number;
    /**
     * For kind 0 it is passed unchanged as InfoRow's last argument; for kind 1 it is the changed
     * mask.
     */
    public final int flags;
    public final String text;
    public final Object argument;

    public ActionContentLambda(String str, String str2, boolean z, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.argument = str2;
        this.condition = z;
        this.number = i;
        this.flags = i2;
    }

    public ActionContentLambda(String str, int i, boolean z, ContactEntry contactEntry, int i2) {
        this.kind = 1;
        this.text = str;
        this.number = i;
        this.condition = z;
        this.argument = contactEntry;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // number | 1 sets the low bit of the mask before updateChangedFlags adjusts it.
                AppUpdateUi.InfoRow(this.text, (String) this.argument, this.condition, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here flags, not number, feeds updateChangedFlags, because the two constructors
                // store the mask in different fields.
                GroupChatTopAppBarKt.GroupInfoSection(this.text, this.number, this.condition, (ContactEntry) this.argument, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
