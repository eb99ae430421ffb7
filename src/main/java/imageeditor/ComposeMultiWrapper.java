/*
 * Holds three arguments, a changed-flags value and a selector so that one of 26 composables can be
 * called again later with only a Composer. Three constructors fill the fields: the general one
 * stores its values in order, one stores a String in first and its leading argument in second, and
 * one is fixed to selector 19. invoke switches on dispatchId, casts first, second and third to the
 * parameter types of that target, and passes them with the Composer and flags derived from
 * flagsBase. The types are checked only at call time, and every path returns Unit.INSTANCE.
 */
package imageeditor;

import app.base.NavigationAction;
import app.chat.ChatMessageInputUiState;
import app.content.AppContentKt;
import app.di2.ComposeRowHelper;
import app.di2.PinUiState;
import app.dispatch.ProfilePage;
import app.dispatch.ScreenState;
import app.files.IncomingShare;
import app.group.members.GroupMemberListItems;
import app.imageloader.CommonUtils;
import app.incomingcall.AccessIssue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.navigation.NavBackStackEntry;
import chat.newgroup.NewGroupInfoPageKt;
import chat.search.HashtagSearchPageKt;
import chat.search.HashtagSearchResult;
import dataModel.Contact;
import dataModel.Message;
import entity.response.UpdateEntity;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import preferences.PreferencesScreen;
import preferences.PreferencesState;
import sessiondetails.SessionDetailsPage;
import sharedmedia.ChatReactions;
import sharedmedia.ReactionsState;
import concurrency.ThreadPool;
import view.CallsPageKt;
import view.CallsState;
import view.HomePageKt;
import view.call.CallPageKt;
import view.call.CallUiState;
import view.call.CallViewModel;
import view.cameraMl.CameraMlPageKt;
import view.cameraMl.CameraMlState;
import view.component.CustomImage;
import view.component.ComponentDialogsKt;
import view.component.MessageInputKt;
import view.component.MessagePreviewKt;
import view.component.SwipeBackBackgroundKtKt;
import view.component.SwipeBackContainerKt;
import view.component.ChatInputBarKt;
import view.group.info.GroupAvatarAddress;
import view.group.info.GroupInfoPageKt;
import view.component.messageViews.DocumentViewerPageKt;

public final class ComposeMultiWrapper implements Function2 {
    /**
     * Leading argument for most targets; when the String constructor is used, it holds that
     * String, which cases 3 and 11 pass to their target as its second argument.
     */
    public final Object first;
    /**
     * Changed-flags value from construction; each case ORs in 1 before passing it through
     * updateChangedFlags.
     */
    public final int flagsBase;
    /**
     * Selects the target: 0 through 24 pick a numbered case, and every other value, including
     * negatives, falls to ChatInputBar.
     */
    public final int dispatchId;
    /**
     * Second argument for most targets; with the String constructor it holds that constructor's
     * first argument, and for selector 19 it holds the ContentScale.
     */
    public final Object second;
    /**
     * Third argument in every case, such as a Modifier, Modifier.Companion, ComposableLambda or
     * callback; for selector 19 it holds the Modifier.
     */
    public final Object third;

    /**
     * Stores the three values in field order; the ints come flags first, then selector, so new
     * ComposeMultiWrapper(state, onEvent, flow, 0, 9) later calls ProfileScreen.
     */
    public ComposeMultiWrapper(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.dispatchId = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flagsBase = i;
    }

    /**
     * Stores the String in first and the other leading value in second. Java's overload resolution
     * picks this constructor over the general one whenever the second argument's static type is
     * String, so new ComposeMultiWrapper(a, "b", c, f, 7) stores "b" in first and a in second.
     */
    public ComposeMultiWrapper(Object obj, String str, Object obj2, int i, int i2) {
        this.dispatchId = i2;
        this.second = obj;
        this.first = str;
        this.third = obj2;
        this.flagsBase = i;
    }

    /**
     * Delegates to the general constructor because ContentScale is not a String; it stores text in
     * first, contentScale in second, modifier in third and selector 19, which case 19 reads back
     * to call Render(text, modifier, contentScale).
     */
    public ComposeMultiWrapper(String text, Modifier modifier, ContentScale contentScale, int i) {
        this(text, contentScale, modifier, i, 19);
    }

    // Restart lambda: re-invokes the composable selected by dispatchId.
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int id = this.dispatchId;
        Composer composer = (Composer) arg1;
        // The cast and the discarded intValue calls in every case require a non-null Integer, and
        // throw ClassCastException or NullPointerException otherwise before any composable runs.
        Integer num = (Integer) arg2;
        switch (id) {
            case 0:
                num.intValue();
                // With flagsBase 4, the target receives updateChangedFlags(5), because the lowest
                // bit is always set.
                AsyncImageLoader.EditorImage((String) this.first, (EditorState) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                // Both first and second are cast to String and passed in that order as the top
                // bar's first two arguments.
                String loc = (String) this.first;
                DocumentViewerPageKt.DocumentViewerTopBar(loc, (String) this.second, (NavigationAction) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                layout.LayoutHosts.LayoutHost((layout.LayoutResult) this.first, (Modifier.Companion) this.second, (ComposableLambda) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                // Here second goes before first: the address leads the call, and the String held
                // in first becomes the target's second argument, matching how the String
                // constructor stores them.
                GroupInfoPageKt.groupAvatarImage((GroupAvatarAddress) this.second, (String) this.first, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                GroupMemberListItems.ListMembers((List) this.first, (Function1) this.second, (Modifier.Companion) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                NewGroupInfoPageKt.memberGridItem((Contact) this.first, (Function1) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                // Second is passed on without a cast, so this case accepts any object there.
                AppContentKt.App((ThreadPool) this.first, this.second, (UpdateEntity) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                ComposeRowHelper.LabelValueRow((String) this.first, (String) this.second, (Modifier.Companion) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                CommonUtils.TwoStepVerificationSheet((PinUiState) this.first, (Function1) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                ProfilePage.ProfileScreen((ScreenState) this.first, (Function1) this.second, (Flow) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                // First must be a NavBackStackEntry, second a SaveableStateHolder and third a
                // ComposableLambda for these casts to succeed.
                androidx.navigation.compose.NavBackStackEntryProviderKt.LocalOwnersProvider((NavBackStackEntry) this.first, (SaveableStateHolder) this.second, (kotlin.jvm.functions.Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                // As in case 3, second leads the call and the String in first follows it.
                HashtagSearchPageKt.hashtagResultRow((HashtagSearchResult) this.second, (String) this.first, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                PreferencesScreen.PreferencesContent((PreferencesState) this.first, (Function1) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                SessionDetailsPage.SessionDeviceNameField((String) this.first, (String) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                // Second is cast to a raw Set, so its element type is not checked here.
                CallsPageKt.CallsContent((CallsState) this.first, (Set) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                HomePageKt.selectShareBanner((IncomingShare) this.first, (Function0) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                ChatReactions.ReactionsRow((ReactionsState) this.first, (Function1) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                CallPageKt.CallContent((CallUiState) this.first, (CallViewModel) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                CameraMlPageKt.CameraMlContent((CameraMlState) this.first, (Function1) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                // Third supplies the Modifier and second the ContentScale, so the call receives
                // them in the order that the four-argument constructor was given.
                Modifier modifier = (Modifier) this.third;
                CustomImage.Render((String) this.first, modifier, (ContentScale) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                ComponentDialogsKt.AccessIssueDialog((AccessIssue) this.first, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                MessageInputKt.messageInputActions((ChatMessageInputUiState) this.first, (Function1) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                MessagePreviewKt.MessagePreview((Message) this.first, (Function0) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                SwipeBackBackgroundKtKt.SwipeBackBackground((NavBackStackEntry) this.first, (Modifier.Companion) this.second, (ComposableLambda) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                SwipeBackContainerKt.SwipeBack((Function0) this.first, (Modifier.Companion) this.second, (ComposableLambda) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            // Any dispatchId outside 0 to 24, including 25, lands here and calls ChatInputBar, so
            // first, second and third must be a ChatMessageInputUiState, a Function1 and
            // Modifier.Companion.
            default:
                num.intValue();
                ChatInputBarKt.ChatInputBar((ChatMessageInputUiState) this.first, (Function1) this.second, (Modifier.Companion) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
        }
    }
}
