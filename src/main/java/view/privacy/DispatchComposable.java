/*
 * Captures three untyped arguments, change flags and a kind, and on invoke casts the arguments to
 * the types one of twenty composables expects, then calls it with the given Composer. The kind
 * picks the target, which ranges from privacy sheets and settings to calls, chat input, media and
 * navigation. Every caller must therefore pair a kind with arguments of matching types and order,
 * because a mismatch surfaces only as a ClassCastException when the target is composed. Every
 * branch ignores the change-flag argument passed to invoke.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;

import app.call.CallPageKt;
import app.call.CallState;
import app.call.CallViewModel;
import app.camera2.CameraMlScreenKt;
import app.camera2.CameraMlState;
import app.camera2.SharePreviewKt;
import app.core.IncomingShare;
import app.group.info.NewGroupInfoPageKt;
import app.imageeditor.ImageEditorKt;
import app.imageeditor.TextOverlayState;
import app.profile.ProfilePageKt;
import app.profile.ProfileState;
import app.sessions.SessionsUiState;
import app.sessions.UserSessionsPageKt;
import app.startup2.AppKt;
import app.ui.bubble.BubbleContentFrame;
import app.ui.bubble.BubbleLayoutSpec;
import app.util2.ActionDialogKt;
import chat2.ChatMessageInputUiState;
import content.ContentSlot;
import dataModel.Contact;
import dataModel.Message;
import entity.response.UpdateEntity;
import kotlinx.coroutines.flow.SharedFlow;
import navhost.EntryOwnersKt;
import settings.PrivacySettingsPageKt;
import sharedmedia.CardState;
import sharedmedia.SharedMediaPageKt;
import view.CallsPageKt;
import view.CallsState;
import view.component.LogoutDialogKt;
import view.component.MessageInputComponentsKt;
import view.component.ReplyPreviewKtKt;
import view.component.VoiceRecorderBarKt;
import view.newChat.NewChatPageKt;

import java.util.Set;

public final class DispatchComposable implements kotlin.jvm.functions.Function2 {
   /**
    * Selects the branch in invoke: 0 to 18 name specific targets, and any other value reaches
    * NewChatScaffold. The first constructor fixes it at 4, while the general constructor takes any
    * value.
    */
   public final int kind;
   /**
    * Untyped payload whose meaning depends on kind. Most kinds put state here, a callback or state
    * in second, and a modifier or content block in third, but each case below fixes the exact
    * types.
    */
   public final Object first;
   public final Object third;
   public final Object second;
   /**
    * The caller's change flags, captured at construction. Every invoke reuses them with the low
    * bit set before passing them through updateChangedFlags.
    */
   public final int changed;

   /**
    * Builds a kind 4 instance for BubbleFrame. The parameter named third is the modifier and the
    * one named second is the content lambda, which matches how case 4 reads the fields.
    */
   public DispatchComposable(BubbleLayoutSpec first, Modifier.Companion third, ComposableLambda second, int changed) {
      this.kind = 4;
      this.first = first;
      this.third = third;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      int kind = this.kind;
      Composer composer = (Composer)composerObj;
      switch (kind) {
         // Kind 0: first and second are both Strings and go to PrivacyInfoText in that order, and
         // third is the modifier.
         case 0: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            String text = (String)this.second;
            Modifier.Companion modifier = (Modifier.Companion)this.third;
            PrivacySheetKt.PrivacyInfoText((String)this.first, text, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // All three fields must be kotlin.jvm.functions.Function0 here, passed in first, second, third order.
            ActionDialogKt.ActionDialog((kotlin.jvm.functions.Function0)this.first, (kotlin.jvm.functions.Function0)this.second, (kotlin.jvm.functions.Function0)this.third, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 2: first is the PrivacySettingsState, second a one-argument callback and third a
         // no-argument callback.
         case 2: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PrivacySettingsPageKt.PrivacySettingsPage((PrivacySettingsState)this.first, (kotlin.jvm.functions.Function1)this.second, (kotlin.jvm.functions.Function0)this.third, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 3 needs a SharedFlow in third, which is handed to ProfilePage after the state and
         // the event callback.
         case 3: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1)this.second;
            SharedFlow effects = (SharedFlow)this.third;
            ProfilePageKt.ProfilePage((ProfileState)this.first, onEvent, effects, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 4 passes third before second, the reverse of field order, because BubbleFrame
         // takes the modifier before the content.
         case 4: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            BubbleContentFrame.BubbleFrame((BubbleLayoutSpec)this.first, (Modifier.Companion)this.third, (ComposableLambda)this.second, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 5: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1)this.second;
            kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)this.third;
            UserSessionsPageKt.UserSessionsPage((SessionsUiState)this.first, onEvent, onBack, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kinds 6, 8, 10, 12, 13 and 18 share the shape state, callback, Modifier. Kinds 0, 11
         // and 14 instead cast third to Modifier.Companion, so a chained Modifier stored there
         // fails the cast.
         case 6: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1)this.second;
            Modifier modifier = (Modifier)this.third;
            SharedMediaPageKt.MediaCard((CardState)this.first, onClick, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 7 expects a Set in second and a one-argument callback in third, the reverse of
         // most branches.
         case 7: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            CameraMlScreenKt.CameraMlScreen((CameraMlState)this.first, (Set)this.second, (kotlin.jvm.functions.Function1)this.third, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 8: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            SharePreviewKt.SharePreviewCard((IncomingShare)this.first, (kotlin.jvm.functions.Function0)this.second, (Modifier)this.third, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 9 takes the CallViewModel itself in second rather than a callback.
         case 9: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            CallPageKt.CallPage((CallState)this.first, (CallViewModel)this.second, (kotlin.jvm.functions.Function0)this.third, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 10: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1)this.second;
            Modifier modifier = (Modifier)this.third;
            CallsPageKt.CallsList((CallsState)this.first, onEvent, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 11: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0)this.second;
            Modifier.Companion modifier = (Modifier.Companion)this.third;
            LogoutDialogKt.LogoutDialog((kotlin.jvm.functions.Function0)this.first, onDismiss, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 12: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1)this.second;
            Modifier modifier = (Modifier)this.third;
            MessageInputComponentsKt.MessageInputBar((ChatMessageInputUiState)this.first, onEvent, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 13: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0)this.second;
            Modifier modifier = (Modifier)this.third;
            ReplyPreviewKtKt.ReplyPreview((Message)this.first, onClose, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 14: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1)this.second;
            Modifier.Companion modifier = (Modifier.Companion)this.third;
            VoiceRecorderBarKt.VoiceRecorderBar((ChatMessageInputUiState)this.first, onEvent, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 15: first is a String and second a TextOverlayState, and both go to EditableImage
         // ahead of the modifier.
         case 15: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            TextOverlayState overlayState = (TextOverlayState)this.second;
            Modifier modifier = (Modifier)this.third;
            ImageEditorKt.EditableImage((String)this.first, overlayState, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 16 passes second through uncast, so its accepted type is left to UpdateDialog.
         case 16: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Object value = this.second;
            UpdateEntity update = (UpdateEntity)this.third;
            AppKt.UpdateDialog((ContentSlot)this.first, value, update, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Kind 17 expects a NavBackStackEntry, a SaveableStateHolder and a ComposableLambda, and
         // calls ProvideEntryOwners with them in that order.
         case 17: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            SaveableStateHolder stateHolder = (SaveableStateHolder)this.second;
            ComposableLambda content = (ComposableLambda)this.third;
            EntryOwnersKt.ProvideEntryOwners((androidx.navigation.NavBackStackEntry) this.first, stateHolder, content, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 18: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function1 onRemove = (kotlin.jvm.functions.Function1)this.second;
            Modifier modifier = (Modifier)this.third;
            NewGroupInfoPageKt.SelectedMemberChip((Contact)this.first, onRemove, modifier, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
         // Any kind outside 0 to 18 lands here. It needs a two-argument function in first, a
         // no-argument back callback in second and a ComposableLambda in third.
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)this.second;
            ComposableLambda content = (ComposableLambda)this.third;
            NewChatPageKt.NewChatScaffold((kotlin.jvm.functions.Function2)this.first, onBack, content, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }

   /**
    * General constructor whose parameters go straight into the same-named fields. Kind is not
    * range-checked, so an unexpected value such as 25 silently selects NewChatScaffold.
    */
   public DispatchComposable(Object first, Object second, Object third, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changed = changed;
   }
}
