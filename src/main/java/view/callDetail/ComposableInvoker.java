/*
 * Wraps one captured call to a composable function so it can be run again later with a fresh
 * Composer. A mode number fixed at construction picks which screen, row, provider or helper to
 * call, and the two captured objects in first and second supply its arguments. Every branch but
 * mode 24 casts the Composer, checks that the incoming changed value is a Number but ignores it,
 * rebuilds the changed bits from the stored flags with bit 0 set, makes the call and returns Unit.
 * Types are checked only when invoke runs, so a wrong pairing of mode and arguments fails there,
 * not at construction.
 */
package view.callDetail;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.camera2.CameraMlPageKt;
import app.camera2.CameraMlState;
import app.chat.contacts.ForwardMessageState;
import app.chat.contacts.ForwardMessageViews;
import app.compose.providers.ComposeProviders;
import app.group.info.NewGroupInfoPageKt;
import app.group.info.NewGroupInfoState;
import app.groupsettings.GroupSettingsPage;
import app.groupsettings.GroupSettingsState;
import app.imageeditor.ButtonStyle;
import app.imageeditor.ImageEditorKt;
import app.media5.MediaAlbum;
import app.model.newgroup.GroupAvatarAddress;
import app.model.newgroup.GroupInfoPageKt;
import app.model.newgroup.GroupInfoState;
import app.navigation.NavActions;
import app.navigation2.ActionCallbacks;
import app.startup2.KeyboardAwareKt;
import app.util.compat.CompatHelpers;
import ui.newgroup.NewGroupPageKt;
import ui.newgroup.NewGroupState;
import view.component.AttachmentPickerComponents;
import view.component.EmojiPicker;
import view.component.EncryptionInfoComponents;
import view.component.FileDownloadDialog2;
import view.component.SystemMessageItemKt;
import view.component.messageViews.CallLogCardColors;
import view.component.messageViews.CallLogComposables;
import view.component.messageViews.PhotoViewerComposables;
import view.component.otherViews.BackgroundWrapperKt;
import view.component.textField.MessageFieldDecorator;

import dataModel.Attachment;
import dataModel.Call;
import dataModel.Contact;
import dataModel.Message;

import backstack.BackStackArgs;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;

import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.scope.Scope;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
   /**
    * Selects the target call in invoke. Modes 0 to 28 each have their own branch, and any other
    * value, including a negative one, runs GroupSettingsScreen.
    */
   public final int mode;
   /**
    * Captured argument whose type depends on mode. In most branches it is passed first, but in
    * mode 10 it is the content lambda passed second, and in mode 14 it is the receiver whose
    * Decoration is called.
    */
   public final Object second;
   /**
    * The other captured argument, usually a Modifier, a callback or a content lambda. It is passed
    * after second except in mode 10, where it leads.
    */
   public final Object first;
   /**
    * The caller's changed bits, stored once and reused on every invoke, so each rerun passes the
    * same flags with bit 0 added.
    */
   public final int flags;

   /**
    * Fixes mode 10 and stores the modifier in first and the content in second, which is the order
    * case 10 reads them back.
    */
   public ComposableInvoker(Modifier.Companion modifier, ComposableLambda content, int flags) {
      this.mode = 10;
      this.first = modifier;
      this.second = content;
      this.flags = flags;
   }

   /**
    * composerObj must be a Composer and changedObj a Number, or the casts throw
    * ClassCastException; a null changedObj throws NullPointerException on unboxing.
    */
   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            // The incoming value is read only to check its type, and the result comes from the
            // stored flags. Flags 6 becomes 6 | 1 = 7, and flags 7 stays 7, before passing through
            // updateChangedFlags.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // first is cast to Modifier.Companion, so this mode accepts only the bare Modifier
            // object. A chained modifier throws ClassCastException here, unlike mode 1, which
            // casts to Modifier.
            CallDetailPage.HistoryCallRow((Call)this.second, (Modifier.Companion)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            CallDetailPage.ProfileHeader((Call)this.second, (Modifier)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // The same state-plus-callback pairing recurs in modes 3, 21, 23, 27, 28 and the
            // default: second is the screen's state object and first a Function1 handed to the
            // screen.
            CallDetailPage.CallDetailScreen((CallDetailState)this.second, (kotlin.jvm.functions.Function1)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            CameraMlPageKt.CameraMlScreen((CameraMlState)this.second, (kotlin.jvm.functions.Function1)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Modes 4, 7, 9 and 26 pair a value in second with a no-argument Function0 in first.
            AttachmentPickerComponents.AlbumCoverCard((MediaAlbum)this.second, (kotlin.jvm.functions.Function0)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Here second is the Function1 and first a Modifier.Companion, so, as in mode 0, a
            // chained modifier fails the cast.
            EmojiPicker.EmojiPicker((kotlin.jvm.functions.Function1)this.second, (Modifier.Companion)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 6: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // second must be a compose-resources DrawableResource and first a String.
            EncryptionInfoComponents.showFeatureRow((org.jetbrains.compose.resources.DrawableResource)this.second, (String)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 7: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            FileDownloadDialog2.showFileDownloadDialog((Attachment)this.second, (kotlin.jvm.functions.Function0)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 8: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            SystemMessageItemKt.SystemMessageItem((Message)this.second, (Modifier)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 9: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ImageEditorKt.BackgroundStyleButton((ButtonStyle)this.second, (kotlin.jvm.functions.Function0)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 10: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Reads first before second, the reverse of most branches, matching the mode-10
            // constructor that stores the modifier in first; the Companion cast applies here too.
            KeyboardAwareKt.KeyboardAware((Modifier.Companion)this.first, (ComposableLambda)this.second, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 11: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Like mode 6, second carries the DrawableResource; mode 13 keeps it in first instead.
            CallLogComposables.renderCallLogIconBadge((org.jetbrains.compose.resources.DrawableResource)this.second, (CallLogCardColors)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 12: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            PhotoViewerComposables.albumStackFloatingBackButton((NavActions)this.second, (Modifier)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 13: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // The DrawableResource sits in first and the BoxScopeInstance in second, the opposite
            // slots from modes 6 and 11.
            BackgroundWrapperKt.startFlowScreenBackground((BoxScopeInstance)this.second, (org.jetbrains.compose.resources.DrawableResource)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 14: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            // second is not an argument here but the MessageFieldDecorator whose Decoration method
            // receives first as its inner content, along with the rebuilt flags.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ((MessageFieldDecorator)this.second).Decoration((kotlin.jvm.functions.Function2)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 15: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Modes 15 to 18 wrap a ComposableLambda held in first with a value from second: a
            // String, a boxed Float, a Function1 and an ActionCallbacks respectively.
            ComposeProviders.provideAppLanguage((String)this.second, (ComposableLambda)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 16: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // second must be a java.lang.Float; a boxed Double or Integer fails the cast.
            ComposeProviders.provideFontScale((Float)this.second, (ComposableLambda)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 17: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ComposeProviders.provideDynamicIsland((kotlin.jvm.functions.Function1)this.second, (ComposableLambda)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 18: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ComposeProviders.provideNavHostController((ActionCallbacks)this.second, (ComposableLambda)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 19: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // second must be a SnapshotStateList and first a plain List.
            BackStackArgs.renderBackStack((SnapshotStateList)this.second, (List)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 20: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            L3.d_2.c((SaveableStateHolder)this.second, (ComposableLambda)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 21: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ForwardMessageViews.forwardMessageScreen((ForwardMessageState)this.second, (kotlin.jvm.functions.Function1)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 22: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            GroupInfoPageKt.groupAvatarImage((GroupAvatarAddress)this.second, (Modifier)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 23: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            GroupInfoPageKt.groupInfoScreen((GroupInfoState)this.second, (kotlin.jvm.functions.Function1)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 24: {
            Composer composer = (Composer)composerObj;
            // Mode 24: changedObj must be an Integer: any other Number throws ClassCastException,
            // and null throws NullPointerException on unboxing.
            int changed = (Integer)changedObj;
            // koin-compose's OnKoinScope restart: the flags with bit 0 forced.
            KoinScopeKt.OnKoinScope((Scope)this.second, (kotlin.jvm.functions.Function2)this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return kotlin.Unit.INSTANCE;
         }
         case 25: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // second must be a SharedFlow and first a two-argument function.
            CompatHelpers.collectLatestOnStart((SharedFlow)this.second, (kotlin.jvm.functions.Function2)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 26: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            NewGroupPageKt.SelectedMemberItem((Contact)this.second, (kotlin.jvm.functions.Function0)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 27: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            NewGroupPageKt.NewGroupScreen((NewGroupState)this.second, (kotlin.jvm.functions.Function1)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 28: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            NewGroupInfoPageKt.NewGroupInfoScreen((NewGroupInfoState)this.second, (kotlin.jvm.functions.Function1)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Every mode not listed lands here, so a mistyped mode does not fail by number but at
            // the GroupSettingsState cast.
            GroupSettingsPage.GroupSettingsScreen((GroupSettingsState)this.second, (kotlin.jvm.functions.Function1)this.first, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
      }
   }

   /**
    * The first parameter is stored in second and the second parameter in first, so callers pass
    * arguments in the order most target calls take them.
    */
   public ComposableInvoker(Object $call, Object $modifier, int $flags, int mode) {
      this.mode = mode;
      this.second = $call;
      this.first = $modifier;
      this.flags = $flags;
   }
}
