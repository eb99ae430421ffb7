/*
 * Replays one of twelve single-string composables, picked by the variant number given at
 * construction. Every target takes the same (Composer, flags, text) arguments, so one class covers
 * record labels, role badges, label and caption text, app content blocks, helper text, reaction
 * texts, call status text and section headers. Callers must pass the variant that matches the
 * composable they want replayed.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.group.members.GroupMemberListItems;
import app.content.AppContentKt;
import captions.CaptionTextKt;
import labels.LabelTextKt;
import view.ComposeTextHelper;
import sharedmedia.ChatReactions;
import view.call.CallPageKt;
import ui.chatlists.EditChatListMembersPageKt;

public final class ComposableDispatchCall implements kotlin.jvm.functions.Function2 {

    /**
     * Cases 0 to 10 map to fixed targets. Any other value, including a negative one, falls through
     * to SectionHeader.
     */
    public final int variant;

    /**
     * Passed last to every target, after the composer and the flags.
     */
    public final String text;

    public final int changed;

    public ComposableDispatchCall(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    /**
     * The int value is read only as a cast check. The captured changed word is used instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        // Each branch sets the force bit (changed | 1) before forwarding, so the replayed
        // composable always runs.
        switch (this.variant) {
            case 0:
                ChatRecord.RecordLabel(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 1:
                GroupMemberListItems.RoleBadge(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 2:
                LabelTextKt.LabelText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 3:
                CaptionTextKt.CaptionText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 4:
                AppContentKt.FailedBlock(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 5:
                AppContentKt.ReleaseNotesBlock(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 6:
                AppContentKt.VersionChip(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 7:
                ComposeTextHelper.HelperText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 8:
                ChatReactions.ReactionLabel(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 9:
                ChatReactions.ReactionSummary(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            case 10:
                CallPageKt.CallStatusText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
            default:
                EditChatListMembersPageKt.SectionHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return kotlin.Unit.INSTANCE;
        }
    }
}
