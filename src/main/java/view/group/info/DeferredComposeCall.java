/*
 * Re-runs one of twelve composables with the values captured when the object was built, each time
 * it is invoked with a Composer and a changed int. variant picks the composable. The four Object
 * slots plus flag carry that call's arguments, and their types and roles differ per variant. Every
 * constructor takes its parameters in exactly the order its matching case passes them, so slot
 * names only say where a value is stored, not its position in the call. A slot whose type doesn't
 * match the case's cast fails with ClassCastException when invoke runs, not when the object is
 * built.
 */
package view.group.info;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.wrappers.WrapperComposables;
import app.di2.PrivacyPage;
import app.model.ActionEvent;
import app.group.members.ListMembersGroupPageKt;
import app.zenvozo.IslandComposables;
import org.jetbrains.compose.resources.StringResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sessiondetails.SessionDetailsPage;
import view.HomePageKt;
import view.archivedChats.ArchivedChatUiState;
import view.archivedChats.ArchivedChatsPageKt;
import view.component.ActionButtonComposables;
import view.component.GroupLogoutConfirmationDialogs;
import view.group.GroupMemberPermissions;
import view.lockedChats.LockedChatUiState;
import view.lockedChats.LockedChatsComponents;

import java.util.List;
import java.util.Set;

/**
 * Recompose-scope lambda that calls one of several composables, chosen by
 * variant, again with its captured arguments.
 */
public final class DeferredComposeCall implements Function2 {
    /**
     * Cases 0 to 10 each name a composable; 11, and any value outside 0 to 10, falls to the
     * default ActionButtons call. The typed constructors fix 1, 3, 4, 5, 7, 8, 10 or 11, while 0,
     * 2, 6 and 9 can only come from the constructors that take variant as a parameter.
     */
    public final int variant;
    /**
     * Its type depends on variant: a GroupMemberPermissions for 0, a List for 1, a String for 3,
     * 6, 7 and 11, and a Function0 for 8 and 10.
     */
    public final Object first;
    public final boolean flag;
    public final Object third;
    public final Object second;
    public final Object fourth;
    /**
     * The changed mask captured from the original call, reused on every invoke after the
     * adjustment made in each case.
     */
    public final int changedFlags;

    /**
     * General constructor for variants 0 and 6, whose cases both read first, flag, third, second,
     * fourth in that order; nothing here checks that variant and slot types agree.
     */
    public DeferredComposeCall(Object first, boolean flag, Object third, Object second, Object fourth, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.variant) {
            case 0: {
                Composer composer = (Composer)composerArg;
                // Each case unboxes changedArg to int, so a null second argument throws
                // NullPointerException before the composable is called.
                int intValue = (Integer)changedArg;
                // Bit 0 is set on the stored mask and the result goes through updateChangedFlags
                // before being passed as the composable's changed argument; for changedFlags 6 the
                // input is 7. Every case repeats this step.
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The second and third slots are passed as third then second, matching the general
                // constructor's parameter order rather than the slot names.
                GroupAccessSheets.groupAccessBottomSheet(
                    (GroupMemberPermissions)this.first,
                    flag,
                    (Function0)this.third,
                    (Function0)this.second,
                    (Function1)this.fourth,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // fourth comes before third and second here, and the constructor taking a List
                // stores its parameters in this same order.
                ListMembersGroupPageKt.MembersListSection(
                    (java.util.List)this.first,
                    (Function1)this.fourth,
                    (Modifier)this.third,
                    this.flag,
                    (String)this.second,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Cases 2 and 9 read identical slot layouts with a Set in third, so the
                // constructor taking a Set serves both, and the caller chooses 2 or 9.
                LockedChatsComponents.LockedChatViewItem(
                    (LockedChatUiState)this.first,
                    flag,
                    (Set)this.third,
                    (Function1)this.fourth,
                    (Function1)this.second,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The two String slots go in the order first, second; swapping them at
                // construction still compiles and only swaps the texts.
                WrapperComposables.WrappedContent(
                    flag,
                    (Function1)this.fourth,
                    (Function0)this.third,
                    (String)this.first,
                    (String)this.second,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PrivacyPage.SettingsItemView(
                    (StringResource)this.first,
                    (StringResource)this.third,
                    flag,
                    (Function1)this.fourth,
                    (Modifier)this.second,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here second holds a Modifier and comes before third.
                IslandComposables.ActionEventItem(
                    (ActionEvent)this.first,
                    flag,
                    (Modifier)this.second,
                    (Function0)this.third,
                    (Function1)this.fourth,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SessionDetailsPage.SessionInfoCard(
                    (String)this.first,
                    flag,
                    (String)this.third,
                    (String)this.second,
                    (String)this.fourth,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // fourth and third are both Function1; putting them in the wrong slots compiles
                // and runs, with the two callbacks trading places.
                HomePageKt.homeSearchField(
                    (String)this.first,
                    flag,
                    (Function1)this.fourth,
                    (Function1)this.third,
                    (Modifier)this.second,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Four Function0 slots go in the order third, second, first, fourth. The variant 8
                // constructor takes them in that order, so new DeferredComposeCall(true, a, b, c,
                // d, 0) calls HomeOverflowMenu(true, a, b, c, d, ...).
                HomePageKt.HomeOverflowMenu(
                    flag,
                    (Function0)this.third,
                    (Function0)this.second,
                    (Function0)this.first,
                    (Function0)this.fourth,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ArchivedChatsPageKt.archivedChatItem(
                    (ArchivedChatUiState)this.first,
                    flag,
                    (Set)this.third,
                    (Function1)this.fourth,
                    (Function1)this.second,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // fourth must be exactly Modifier.Companion here, not any Modifier, and flag goes
                // last, after the modifier.
                GroupLogoutConfirmationDialogs.LogoutConfirmationDialog(
                    (Function0)this.third,
                    (Function0)this.second,
                    (Function0)this.first,
                    (Modifier.Companion)this.fourth,
                    flag,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
            // Reached for variant 11 from the constructor that takes flag then a String, and for
            // any other unmatched value, which then has to hold a String in first.
            default: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                int composed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ActionButtonComposables.ActionButtons(
                    flag,
                    (String)this.first,
                    (Function0)this.third,
                    (Function0)this.second,
                    (Function0)this.fourth,
                    composer,
                    composed
                );
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes variant 10 with parameters in LogoutConfirmationDialog's argument order, so new
     * DeferredComposeCall(a, b, c, Modifier.Companion, false, 0) replays as
     * LogoutConfirmationDialog(a, b, c, Modifier.Companion, false, ...).
     */
    public DeferredComposeCall(Function0 third, Function0 second, Function0 first, Modifier.Companion fourth, boolean flag, int changedFlags) {
        this.variant = 10;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    public DeferredComposeCall(boolean flag, Function0 third, Function0 second, Function0 first, Function0 fourth, int changedFlags) {
        this.variant = 8;
        this.flag = flag;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 7; the two Function1 parameters go to fourth and then third.
     */
    public DeferredComposeCall(String first, boolean flag, Function1 fourth, Function1 third, Modifier second, int changedFlags) {
        this.variant = 7;
        this.first = first;
        this.flag = flag;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 1 with parameters in MembersListSection's argument order.
     */
    public DeferredComposeCall(List first, Function1 fourth, Modifier third, boolean flag, String second, int changedFlags) {
        this.variant = 1;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.flag = flag;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 4; the two StringResources sit in first and third, with the Modifier in
     * second.
     */
    public DeferredComposeCall(StringResource first, StringResource third, boolean flag, Function1 fourth, Modifier second, int changedFlags) {
        this.variant = 4;
        this.first = first;
        this.flag = flag;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 3, storing the two Strings in first and second and the Function0 in third.
     */
    public DeferredComposeCall(boolean flag, Function1 fourth, Function0 third, String first, String second, int changedFlags) {
        this.variant = 3;
        this.flag = flag;
        this.fourth = fourth;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * variant must be 2 or 9; any other value sends these slots to a case whose casts don't match
     * them.
     */
    public DeferredComposeCall(Object first, boolean flag, Set third, Function1 fourth, Function1 second, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 11, which no case lists, so objects built here always take the default branch.
     */
    public DeferredComposeCall(boolean flag, String first, Function0 third, Function0 second, Function0 fourth, int changedFlags) {
        this.variant = 11;
        this.flag = flag;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 5 for ActionEventItem, with the Modifier stored in second.
     */
    public DeferredComposeCall(ActionEvent first, boolean flag, Modifier second, Function0 third, Function1 fourth, int changedFlags) {
        this.variant = 5;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }
}
