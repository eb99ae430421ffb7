/*
 * Replays one of five composables whose six arguments plus flags were captured at construction.
 * The arguments are stored in the untyped first to fifth fields and the flag boolean. Three
 * constructors fix classId at 4, 1 or 3, and one takes it as a parameter for the two bottom-sheet
 * cases 0 and 2. invoke casts the fields back to the types its chosen callee needs. It takes the
 * Composer from its first argument and unboxes and ignores the second in favour of the stored
 * changedFlags.
 */
package view.group;

import kotlin.Unit;

import app.appcontent.AppNavGraph;
import app.dispatch.LoginType;
import app.dispatch.ProfilePage;
import app.messages.ordering.MessageOrder;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import concurrency.ThreadPool;

import navigation.BackStackEntryResolver;

import ui.chatlists.EditChatListMembersPageKt;

import view.SettingsPageKt;

// Composable restart lambda; classId selects which composable is invoked again.
public final class GroupIntent implements kotlin.jvm.functions.Function2 {
    /**
     * Each constructor decides which argument goes into which slot, so the meaning of first to
     * fifth depends entirely on classId.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    public final int changedFlags;
    public final int classId;

    /**
     * Used for classId 0 and 2. invoke casts event to BoundLambda for 0 and to LoginType for 2, so
     * any other event type, or any other i, makes a cast in invoke throw ClassCastException.
     */
    public GroupIntent(Enum event, String otpCode, boolean enabled, kotlin.jvm.functions.Function1 onOtpCodeChange, kotlin.jvm.functions.Function0 onContinue, kotlin.jvm.functions.Function0 onLogin, int changedFlags, int i) {
        this.classId = i;
        this.first = event;
        this.second = otpCode;
        this.flag = enabled;
        this.third = onOtpCodeChange;
        this.fourth = onContinue;
        this.fifth = onLogin;
        this.changedFlags = changedFlags;
    }

    /**
     * value goes into second and label into first. The default branch puts them back in order when
     * it calls ListNameField with value, onValueChange, label.
     */
    public GroupIntent(String value, kotlin.jvm.functions.Function1 onValueChange, String label, Modifier modifier, boolean enabled, String hint, int changedFlags) {
        this.classId = 4;
        this.second = value;
        this.third = onValueChange;
        this.first = label;
        this.fourth = modifier;
        this.flag = enabled;
        this.fifth = hint;
        this.changedFlags = changedFlags;
    }

    /**
     * value is kept in fifth as a plain Object, and showNavGraph receives it without a cast.
     */
    public GroupIntent(Modifier modifier, BackStackEntryResolver backStackEntryResolver, MessageOrder messageOrder, boolean enabled, ThreadPool threadPool, Object value, int changedFlags) {
        this.classId = 1;
        this.first = modifier;
        this.second = backStackEntryResolver;
        this.third = messageOrder;
        this.flag = enabled;
        this.fourth = threadPool;
        this.fifth = value;
        this.changedFlags = changedFlags;
    }

    /**
     * The arguments map in order to first through fifth, with enabled in flag, which matches the
     * parameter order of settingsItemView.
     */
    public GroupIntent(StringResource title, StringResource subtitle, DrawableResource icon, kotlin.jvm.functions.Function0 onClick, boolean enabled, Modifier.Companion modifier, int changedFlags) {
        this.classId = 3;
        this.first = title;
        this.second = subtitle;
        this.third = icon;
        this.fourth = onClick;
        this.flag = enabled;
        this.fifth = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                // Bit 0 is set on the stored flags before updateChangedFlags so the restarted
                // bottom sheet runs instead of skipping.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                GroupFieldEditBottomSheetKt.GroupFieldEditBottomSheet((BoundLambda) this.first, (String) this.second, this.flag, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppNavGraph.showNavGraph((Modifier) this.first, (BackStackEntryResolver) this.second, (MessageOrder) this.third, this.flag, (ThreadPool) this.fourth, this.fifth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProfilePage.FieldEditBottomSheet((LoginType) this.first, (String) this.second, this.flag, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SettingsPageKt.settingsItemView((StringResource) this.first, (StringResource) this.second, (DrawableResource) this.third, (kotlin.jvm.functions.Function0) this.fourth, this.flag, (Modifier.Companion) this.fifth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Only the fourth constructor sets classId 4. Any value other than 0 to 3 passed to
            // the first constructor also lands here, and the String cast of first then fails.
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                EditChatListMembersPageKt.ListNameField((String) this.second, (kotlin.jvm.functions.Function1) this.third, (String) this.first, (Modifier) this.fourth, this.flag, (String) this.fifth, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
