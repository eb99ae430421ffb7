/*
 * Builds the body of a chat's more-options menu: a column of items separated by thin dividers.
 * Each item shows a label and an icon, and its click action is built from its own callback and the
 * shared expandedState. A group chat shows mute, pin and report; any other chat also gets archive,
 * a mute toggle and leave, so it shows six items. Every click action is remembered in the
 * composition and rebuilt only when the values it captures change, which keeps the same lambda
 * instances across recompositions.
 */
package view.component;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;
import app.dispatch.PermissionCallbackAction;
import imageeditor.ClickActionWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.chat.resources.ChatLockStrings;
import app.chat.resources.ChatResources;
import app.core.AppUtils;
import app.util.ComparisonUtils;

public final class ChatMoreOptionsMenuContent implements Function2 {
    /**
     * Tint passed to every item except leave, which uses menuWidth in that position.
     */
    public final long tint;
    public final Function0 onMute;
    /**
     * Passed to HorizontalDivider in the position where it takes its color.
     */
    public final long dividerHeight;
    public final Function0 onPin;
    /**
     * When true, the archive, mute toggle and leave items and their dividers are left out.
     */
    public final boolean isGroup;
    public final Function0 onArchive;
    /**
     * Chooses between toggleOffLabel (true) and toggleOnLabel (false), and is captured by the
     * toggle's action.
     */
    public final boolean isMuted;
    public final Function0 onDelete;
    public final Function0 onBlock;
    public final Function0 onReport;
    public final long menuWidth;
    public final Function0 onLeave;
    /**
     * Handed to every item's action wrapper, so all items act on the same state object.
     */
    public final MutableState expandedState;

    public ChatMoreOptionsMenuContent(long tint, Function0 onMute, long dividerHeight, Function0 onPin, boolean isGroup, Function0 onArchive, boolean isMuted, Function0 onDelete, Function0 onBlock, Function0 onReport, long menuWidth, Function0 onLeave, MutableState expandedState) {
        this.tint = tint;
        this.onMute = onMute;
        this.dividerHeight = dividerHeight;
        this.onPin = onPin;
        this.isGroup = isGroup;
        this.onArchive = onArchive;
        this.isMuted = isMuted;
        this.onDelete = onDelete;
        this.onBlock = onBlock;
        this.onReport = onReport;
        this.menuWidth = menuWidth;
        this.onLeave = onLeave;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String str;
        int changedFlags = ((Number) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        // Nothing changed since the last composition: reuse the previous content
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are paired: both happen only while tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1518932418, changedFlags, -1, "view.component.ChatMoreOptionsMenu.<anonymous>.<anonymous>.<anonymous> (ChatTopAppBar.kt:413)");
            }
            str = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.muteOptionLabel.getValue(), composer, 0);
            org.jetbrains.compose.resources.DrawableResource muteIcon = (org.jetbrains.compose.resources.DrawableResource) ChatResources.muteOptionIcon.getValue();
            // rememberedValue returns what this slot held in the previous composition. A new
            // ClickActionWrapper is made only when onMute changed or the slot is empty, as on the
            // first composition; otherwise the stored instance is reused. The same pattern guards
            // every item below.
            composer.startReplaceGroup(-1633490746);
            boolean muteChanged = composer.changed(this.onMute);
            Object muteAction = composer.rememberedValue();
            if (muteChanged || muteAction == Composer.Companion.getEmpty()) {
                muteAction = new ClickActionWrapper(this.onMute, this.expandedState, 18);
                composer.updateRememberedValue(muteAction);
            }
            composer.endReplaceGroup();
            // Default mask 16 is 1 << 4, which marks the fifth argument as unset. The 0L passed
            // there is therefore ignored and ChatMoreMenuItem's own default applies; the other
            // items do the same except leave.
            ChatTopAppBarKt.ChatMoreMenuItem(str, muteIcon, this.tint, (Function0) muteAction, 0L, composer, 0, 16);
            // Divider 0.5 dp thick; the default mask 1 marks the null modifier as unset, so the
            // divider's own default modifier applies.
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.5f, this.dividerHeight, composer, 48, 1);
            str = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.pinOptionLabel.getValue(), composer, 0);
            String str2 = str;
            org.jetbrains.compose.resources.DrawableResource imageUrl = (org.jetbrains.compose.resources.DrawableResource) ChatResources.pinOptionIcon.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean pinChanged = composer.changed(this.onPin);
            Object pinAction = composer.rememberedValue();
            if (pinChanged || pinAction == Composer.Companion.getEmpty()) {
                pinAction = new ClickActionWrapper(this.onPin, this.expandedState, 19);
                composer.updateRememberedValue(pinAction);
            }
            composer.endReplaceGroup();
            ChatTopAppBarKt.ChatMoreMenuItem(str2, imageUrl, this.tint, (Function0) pinAction, 0L, composer, 0, 16);
            // This group wraps the non-group items so the slot layout stays consistent whether
            // isGroup is true or false. The endReplaceGroup after the block must run in both
            // cases.
            composer.startReplaceGroup(594849929);
            if (!this.isGroup) {
                DividerKt.HorizontalDivider_9IZ8Weo(null, 0.5f, this.dividerHeight, composer, 48, 1);
                String archiveText = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.archiveOptionLabel.getValue(), composer, 0);
                org.jetbrains.compose.resources.DrawableResource archiveIcon = AppUtils.archiveOptionIcon();
                composer.startReplaceGroup(-1633490746);
                boolean archiveChanged = composer.changed(this.onArchive);
                Object archiveAction = composer.rememberedValue();
                if (archiveChanged || archiveAction == Composer.Companion.getEmpty()) {
                    archiveAction = new ClickActionWrapper(this.onArchive, this.expandedState, 20);
                    composer.updateRememberedValue(archiveAction);
                }
                composer.endReplaceGroup();
                ChatTopAppBarKt.ChatMoreMenuItem(archiveText, archiveIcon, this.tint, (Function0) archiveAction, 0L, composer, 0, 16);
                DividerKt.HorizontalDivider_9IZ8Weo(null, 0.5f, this.dividerHeight, composer, 48, 1);
                boolean isMuted = this.isMuted;
                String str3;
                // Each label branch has its own group key, so flipping isMuted swaps one group for
                // the other instead of reusing mismatched slots.
                if (isMuted) {
                    composer.startReplaceGroup(1261016901);
                    str3 = org.jetbrains.compose.resources.StringResourcesKt.stringResource(ComparisonUtils.toggleOffLabel(), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1261117186);
                    str3 = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.toggleOnLabel.getValue(), composer, 0);
                    composer.endReplaceGroup();
                }
                org.jetbrains.compose.resources.DrawableResource keyIterator = AppUtils.themeSlotLowerT();
                composer.startReplaceGroup(-1224400529);
                boolean mutedChanged = composer.changed(isMuted);
                Function0 delegate = this.onDelete;
                // The non-short-circuit | makes composer.changed run for all three inputs on every
                // pass. With ||, a true first result would skip the later changed calls, and the
                // slots they occupy would fall out of step.
                boolean deleteChanged = mutedChanged | composer.changed(delegate);
                Function0 delegate2 = this.onBlock;
                boolean toggleChanged = deleteChanged | composer.changed(delegate2);
                Object delegate3 = composer.rememberedValue();
                // The toggle's action captures isMuted, onDelete, onBlock and expandedState, and
                // is rebuilt when any of the first three changes.
                if (toggleChanged || delegate3 == Composer.Companion.getEmpty()) {
                    delegate3 = new PermissionCallbackAction(isMuted, delegate, delegate2, this.expandedState, 1);
                    composer.updateRememberedValue(delegate3);
                }
                Function0 function0 = (Function0) delegate3;
                composer.endReplaceGroup();
                ChatTopAppBarKt.ChatMoreMenuItem(str3, keyIterator, this.tint, function0, 0L, composer, 0, 16);
            }
            composer.endReplaceGroup();
            // Report comes after the conditional group, so it shows for group and non-group chats
            // alike.
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.5f, this.dividerHeight, composer, 48, 1);
            str = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.reportOptionLabel.getValue(), composer, 0);
            String str4 = str;
            // forwardMessage is built from ChatIconsPartC(5), which gives drawable:report.
            org.jetbrains.compose.resources.DrawableResource keyIterator2 = (org.jetbrains.compose.resources.DrawableResource) ChatResources.forwardMessage.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean reportChanged = composer.changed(this.onReport);
            Object reportAction = composer.rememberedValue();
            if (reportChanged || reportAction == Composer.Companion.getEmpty()) {
                reportAction = new ClickActionWrapper(this.onReport, this.expandedState, 21);
                composer.updateRememberedValue(reportAction);
            }
            composer.endReplaceGroup();
            ChatTopAppBarKt.ChatMoreMenuItem(str4, keyIterator2, this.tint, (Function0) reportAction, 0L, composer, 0, 16);
            // Leave appears only for non-group chats, after report.
            if (!this.isGroup) {
                DividerKt.HorizontalDivider_9IZ8Weo(null, 0.5f, this.dividerHeight, composer, 48, 1);
                String leaveText = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.leaveOptionLabel.getValue(), composer, 0);
                org.jetbrains.compose.resources.DrawableResource leaveIcon = AppUtils.themeSlotB();
                composer.startReplaceGroup(-1633490746);
                boolean leaveChanged = composer.changed(this.onLeave);
                Object leaveAction = composer.rememberedValue();
                if (leaveChanged || leaveAction == Composer.Companion.getEmpty()) {
                    leaveAction = new ClickActionWrapper(this.onLeave, this.expandedState, 22);
                    composer.updateRememberedValue(leaveAction);
                }
                composer.endReplaceGroup();
                // Unlike the other items, menuWidth fills both the tint position and the fifth
                // argument, and default mask 0 means every argument is used as given.
                ChatTopAppBarKt.ChatMoreMenuItem(leaveText, leaveIcon, this.menuWidth, (Function0) leaveAction, this.menuWidth, composer, 0, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit.INSTANCE is returned whether the content was skipped or composed.
        return Unit.INSTANCE;
    }
}
