/*
 * Re-runs one of two group-avatar composables with the captured group name, avatar seed, timestamp
 * and change flags. $default picks the target: 0 calls MessagesListKt.groupCreateBannerAvatar, and
 * any other value calls GroupChatTopAppBar.GroupAvatarSection.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import view.component.GroupChatTopAppBar;

public final class ComposeRecomposeWrapper implements Function2 {
    public final int $default;
    public final String $groupAvatarSeed$inlined;
    public final String $groupName$inlined;
    public final int $$changed$inlined;
    public final long $timestampMillis$inlined;

    /**
     * Argument order differs from field order: the long comes first and the selector fourth.
     * Callers must pass long, name, changed flags, selector, then seed.
     */
    public ComposeRecomposeWrapper(long j, String name, int changed, int i, String seed) {
        this.$default = i;
        this.$groupName$inlined = name;
        this.$groupAvatarSeed$inlined = seed;
        this.$timestampMillis$inlined = j;
        this.$$changed$inlined = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument is unboxed but never used; the flags passed on always come from the
        // captured value.
        switch (this.$default) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // The captured flags get their lowest bit set before updateChangedFlags adjusts
                // them for the re-run call.
                int i = this.$$changed$inlined | 1;
                MessagesListKt.groupCreateBannerAvatar(this.$groupName$inlined, this.$groupAvatarSeed$inlined, this.$timestampMillis$inlined, composer2, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                int i2 = this.$$changed$inlined | 1;
                GroupChatTopAppBar.GroupAvatarSection(this.$groupName$inlined, this.$groupAvatarSeed$inlined, this.$timestampMillis$inlined, composer3, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
        }
    }
}
