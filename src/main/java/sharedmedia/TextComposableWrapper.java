/*
 * Re-invokes one of eleven single-string composables from several screens, chosen by kind, with
 * the captured text and flags. Each branch casts the first argument to Composer, ignores the
 * second, and passes the flags with bit 0 set through updateChangedFlags. Kinds 0 and 1 go to the
 * shared-media headers, 2 to 9 go to other screens, and any other value goes to the invite avatar.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.call.CallPageKt;
import app.startup2.AppKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import view.SettingsPage;
import view.TwoFactorReminderDialogKt;
import view.component.GroupChatTopAppBarKt;
import view.component.messageViews.FileMessageItemKt;
import view.newChat.InviteContactBottomSheetKt;

public final class TextComposableWrapper implements Function2 {
  /**
   * Changed-flags mask saved from the original call; it is final, so the same value is reused on
   * every re-invocation.
   */
  public final int flags;
  public final String text;
  /**
   * Any value other than 0 through 9, including a negative one, reaches the default branch.
   */
  public final int kind;

  public TextComposableWrapper(String string, int i, int kind) {
    text = string;
    flags = i;
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value, Object i2) {
    switch (kind) {
      case 0: {
        Composer composer = (Composer)value;
        // OR-ing 1 sets bit 0 of the mask before updateChangedFlags adjusts it; the same step
        // repeats in every branch.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SharedMediaPageKt.sharedMediaCountHeader(text, composer, updateChangedFlags);
        break;
      }
      case 1 : {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SharedMediaPageKt.sharedMediaSectionHeader(text, composer, updateChangedFlags);
        break;
      }
      // Branches 2 to 9 reuse this wrapper for composables outside the shared-media page, told
      // apart only by kind.
      case 2 : {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SettingsPage.AppVersionFooter(text, composer, updateChangedFlags);
        break;
      }
      case 3: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        TwoFactorReminderDialogKt.ReminderErrorBanner(text, composer, updateChangedFlags);
        break;
      }
      case 4: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CallPageKt.PipVideoOffAvatar(text, composer, updateChangedFlags);
        break;
      }
      case 5: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        GroupChatTopAppBarKt.GroupAvatarSection(text, composer, updateChangedFlags);
        break;
      }
      case 6: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AppKt.FailedBlock(text, composer, updateChangedFlags);
        break;
      }
      case 7: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AppKt.ReleaseNotesBlock(text, composer, updateChangedFlags);
        break;
      }
      case 8: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AppKt.VersionChip(text, composer, updateChangedFlags);
        break;
      }
      case 9: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        FileMessageItemKt.documentTypeIcon(text, composer, updateChangedFlags);
        break;
      }
      // Default catches every remaining kind, so a mismatched kind renders the invite avatar
      // rather than failing.
      default: {
        Composer composer = (Composer)value;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        InviteContactBottomSheetKt.inviteAvatar(text, composer, updateChangedFlags);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
