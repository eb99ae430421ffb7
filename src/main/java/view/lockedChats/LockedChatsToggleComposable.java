/*
 * Replays one of three composables that take a boolean and a one-argument callback, picked by
 * kind: 0 renders ChatLockSettingsPage.HideLockedChatsRow, 1 NewContactPage.syncContactSection,
 * and any other value addMobileNumberSection. Captured values are passed unchanged on every
 * replay.
 */
package view.lockedChats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.contact.NewContactPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LockedChatsToggleComposable implements Function2 {
    public final int kind;
    public final int flags;
    public final boolean hideLockedChats;
    public final Function1 onToggle;

    /**
     * Argument order differs from LockedChatsComposable: flags comes first and kind second here.
     */
    public LockedChatsToggleComposable(int i, int i2, boolean z, Function1 onToggle) {
        this.kind = i2;
        this.hideLockedChats = z;
        this.onToggle = onToggle;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The composer's Integer argument is only unboxed; the flags stored at
                // construction, with the 1 bit set, feed updateChangedFlags instead.
                ChatLockSettingsPage.HideLockedChatsRow(this.hideLockedChats, this.onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                NewContactPage.syncContactSection(this.hideLockedChats, this.onToggle, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                NewContactPage.addMobileNumberSection(this.hideLockedChats, this.onToggle, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
