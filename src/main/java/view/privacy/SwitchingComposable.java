/*
 * Function2 whose invoke, chosen by classId, calls one of ten composables again using four generic
 * Object slots, a boolean and the captured changed flags. Each constructor fixes which value goes
 * into which slot, and invoke casts the slots back per branch. A slot's type therefore depends on
 * classId: first is a StringResource for 0, a BannerData for 6 and a Function0 for 8. Branches 0
 * to 8 each have their own target, and every other classId reaches
 * MediaAlbumsState.CreditsMenuItem.
 */
package view.privacy;

import view.HomePageKt;
import view.component.SelectionTopAppBarKt;
import view.archivedChats.ArchivedChatsPageKt;
import view.archivedChats.ArchivedChatUiState;
import view.sessions.sessionDetails.SessionDetailsPageKt;
import view.modalBottomSheet.ClearableSearchField;
import app.callbacks.DynamicIslandKt;
import app.group.info.NewGroupInfoPageKt;
import app.media.MediaAlbumsState;
import banner.BannerData;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

// One composable lambda class shared by several call sites; classId selects the target.
public final class SwitchingComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Caller's changed bits. Every branch passes updateChangedFlags(changed | 1) as the
     * composable's last argument.
     */
    public final int changed;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Selects the branch in invoke. Together with the constructor used, it decides what types
     * first to fourth must hold.
     */
    public final int classId;

    /**
     * Takes classId and all four slots as plain Objects, which suits branches no typed constructor
     * fills. Examples are 1, which needs four Strings, and 4, which needs ArchivedChatUiState,
     * Set, Function1 and Function1.
     */
    public SwitchingComposable(int changed, int classId, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.classId = classId;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes classId 7 for PermissionOptionRow. onClick goes into fourth, which branch 7 casts to
     * Function0.
     */
    public SwitchingComposable(org.jetbrains.compose.resources.DrawableResource icon, String title, String subtitle, boolean selected, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.classId = 7;
        this.first = icon;
        this.second = title;
        this.third = subtitle;
        this.flag = selected;
        this.fourth = onClick;
        this.changed = changed;
    }

    /**
     * Fixes classId 0 for PrivacyPage.SettingsItemView, with onToggle in third and modifier in
     * fourth.
     */
    public SwitchingComposable(org.jetbrains.compose.resources.StringResource label, org.jetbrains.compose.resources.StringResource description, boolean isEnabled, kotlin.jvm.functions.Function1 onToggle, Modifier modifier, int changed) {
        this.classId = 0;
        this.first = label;
        this.second = description;
        this.flag = isEnabled;
        this.third = onToggle;
        this.fourth = modifier;
        this.changed = changed;
    }

    /**
     * Shared by branches 2 and 9. function lands in second and extra in fourth. Branch 2 casts
     * these to Function1 and Modifier, while branch 9 casts both to Function0, so the arguments
     * must fit the classId passed.
     */
    public SwitchingComposable(String text, boolean flag, kotlin.jvm.functions.Function1 onChange, kotlin.Function function, Object extra, int changed, int classId) {
        this.classId = classId;
        this.first = text;
        this.flag = flag;
        this.third = onChange;
        this.second = function;
        this.fourth = extra;
        this.changed = changed;
    }

    /**
     * Fixes classId 6 for DynamicIsland. onClick is stored in second and modifier in fourth, and
     * branch 6 puts them back into the call's order.
     */
    public SwitchingComposable(BannerData bannerData, boolean flag, Modifier modifier, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onAction, int changed) {
        this.classId = 6;
        this.first = bannerData;
        this.flag = flag;
        this.fourth = modifier;
        this.second = onClick;
        this.third = onAction;
        this.changed = changed;
    }

    /**
     * Fixes classId 8. onClick goes into first and text into second, and branch 8 passes them to
     * SearchBar in the order third, first, second.
     */
    public SwitchingComposable(boolean flag, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onClick, String text, String hint, int changed) {
        this.classId = 8;
        this.flag = flag;
        this.third = onChange;
        this.first = onClick;
        this.second = text;
        this.fourth = hint;
        this.changed = changed;
    }

    /**
     * Shared by branches 3 and 5. Branch 3 casts first to kotlin.jvm.functions.Function0 and branch 5 to String, so the
     * value passed must fit the chosen classId.
     */
    public SwitchingComposable(boolean flag, Object first, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, int changed, int classId) {
        this.classId = classId;
        this.flag = flag;
        this.first = first;
        this.second = firstAction;
        this.third = secondAction;
        this.fourth = thirdAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // With changed 0, 0 | 1 = 1 goes into updateChangedFlags. The same derivation
                // recurs in every branch.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrivacyPage.SettingsItemView((org.jetbrains.compose.resources.StringResource) this.first, (org.jetbrains.compose.resources.StringResource) this.second, this.flag, (kotlin.jvm.functions.Function1) this.third, (Modifier) this.fourth, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // All four slots must be Strings here, and flag is passed second in the call.
                SessionDetailsPageKt.SessionInfoCard((String) this.first, this.flag, (String) this.second, (String) this.third, (String) this.fourth, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The slots are read out of declaration order: third, the onChange callback, comes
                // before second in the call, matching how the constructor stored them.
                HomePageKt.HomeSearchField((String) this.first, this.flag, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.second, (Modifier) this.fourth, composer3, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomePageKt.HomeOverflowMenu(this.flag, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, composer4, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // second must be a Set. Among the constructors shown, only the general one can
                // supply that.
                ArchivedChatsPageKt.ArchivedChatViewItem((ArchivedChatUiState) this.first, this.flag, (Set) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.fourth, composer5, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // first is cast to String here, whereas branch 3 casts the same slot to Function0.
                SelectionTopAppBarKt.bulkDeleteOptionsDialog(this.flag, (String) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, composer6, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // DynamicIsland takes the modifier third, so fourth is read before second and
                // third.
                DynamicIslandKt.DynamicIsland((BannerData) this.first, this.flag, (Modifier) this.fourth, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer7, iUpdateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewGroupInfoPageKt.PermissionOptionRow((org.jetbrains.compose.resources.DrawableResource) this.first, (String) this.second, (String) this.third, this.flag, (kotlin.jvm.functions.Function0) this.fourth, composer8, iUpdateChangedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ClearableSearchField.SearchBar(this.flag, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.first, (String) this.second, (String) this.fourth, composer9, iUpdateChangedFlags9);
                return kotlin.Unit.INSTANCE;
            // Any classId other than 0 to 8 ends here, including a mistaken one. It then renders
            // CreditsMenuItem, or throws ClassCastException if the slots do not fit.
            default:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reads third as Function1 and second and fourth as Function0. This matches the
                // explicit-classId constructor whose second parameter is a kotlin.Function.
                MediaAlbumsState.CreditsMenuItem((String) this.first, this.flag, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.fourth, composer10, iUpdateChangedFlags10);
                return kotlin.Unit.INSTANCE;
        }
    }
}
