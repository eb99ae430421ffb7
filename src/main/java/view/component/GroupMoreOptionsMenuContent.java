/*
 * Draws the body of a group's more-options menu as three rows, edit, delete and report, with thin
 * dividers between them. Each row gets a label string from d3.d_2.V, an icon, the shared icon
 * color and a click action. Every click action pairs its callback with the menu's expanded
 * MutableState and is cached in the composition, so a new wrapper is built only on the first pass
 * or when that callback changes. When Compose reports no changed input and is skipping, the whole
 * body is left as it was.
 */
package view.component;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import app.chat.resources.ChatLockStrings;
import app.chat.resources.ChatResources;
import app.util.ComparisonUtils;
import imageeditor.ClickActionWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupMoreOptionsMenuContent implements Function2 {
    /**
     * Colors are carried as packed longs, the form Compose uses for Color; this icon color is
     * shared by all three rows.
     */
    public final long $actionIconColor;
    public final Function0 $onEditGroup;
    public final long $dividerColor;
    public final Function0 $onDeleteGroup;
    public final Function0 $onReportReason;
    /**
     * The expansion state of the menu, passed to every click wrapper together with its own
     * callback.
     */
    public final MutableState $expanded$delegate;

    public GroupMoreOptionsMenuContent(long actionIconColor, Function0 onEditGroup, long dividerColor, Function0 onDeleteGroup, Function0 onReportReason, MutableState expandedDelegate) {
        this.$actionIconColor = actionIconColor;
        this.$onEditGroup = onEditGroup;
        this.$dividerColor = dividerColor;
        this.$onDeleteGroup = onDeleteGroup;
        this.$onReportReason = onReportReason;
        this.$expanded$delegate = expandedDelegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Low two bits equal to 2 mean no captured value changed. The body is skipped only in that
        // case and only while the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are recorded only while a composition trace runs, so normal runs pay
            // for this check alone.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2137948710, changed, -1, "view.component.GroupMoreOptionsMenu.<anonymous>.<anonymous>.<anonymous> (GroupChatTopAppBar.kt:232)");
            }
            String label = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.editLabel.getValue(), composer, 0);
            org.jetbrains.compose.resources.DrawableResource editIcon = (org.jetbrains.compose.resources.DrawableResource) ChatResources.editIcon.getValue();
            // Each cached action sits in its own replace group so its remembered slot keeps a
            // fixed position. The same key can serve all three groups because they are siblings in
            // a fixed order.
            composer.startReplaceGroup(-1633490746);
            boolean editChanged = composer.changed(this.$onEditGroup);
            Object editAction = composer.rememberedValue();
            // The click action is rebuilt whenever its callback changes
            if (editChanged || editAction == Composer.Companion.getEmpty()) {
                // Also reached on the first pass, when the slot still holds the Empty marker;
                // storing the new wrapper lets later passes reuse it.
                editAction = new ClickActionWrapper(this.$onEditGroup, this.$expanded$delegate, 23);
                composer.updateRememberedValue(editAction);
            }
            composer.endReplaceGroup();
            GroupChatTopAppBar.GroupMoreMenuItem(0, this.$actionIconColor, (Function0) editAction, composer, editIcon, label);
            // A 0.5 dp divider in the divider color separates edit from delete; an identical
            // divider follows the delete row.
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.5f, this.$dividerColor, composer, 48, 1);
            String label2 = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.deleteLabel.getValue(), composer, 0);
            // copyToClipboard is built from ChatIconsPartA(4), which gives drawable:delete.
            org.jetbrains.compose.resources.DrawableResource deleteIcon = (org.jetbrains.compose.resources.DrawableResource) ChatResources.copyToClipboard.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean deleteChanged = composer.changed(this.$onDeleteGroup);
            Object deleteAction = composer.rememberedValue();
            // Same caching rule as the edit action, but keyed only on the delete callback.
            if (deleteChanged || deleteAction == Composer.Companion.getEmpty()) {
                deleteAction = new ClickActionWrapper(this.$onDeleteGroup, this.$expanded$delegate, 24);
                composer.updateRememberedValue(deleteAction);
            }
            composer.endReplaceGroup();
            GroupChatTopAppBar.GroupMoreMenuItem(0, this.$actionIconColor, (Function0) deleteAction, composer, deleteIcon, label2);
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.5f, this.$dividerColor, composer, 48, 1);
            // The report label comes from ComparisonUtils.reportLabel() rather than
            // ChatLockStrings, but it passes through d3.d_2.V the same way.
            String label3 = org.jetbrains.compose.resources.StringResourcesKt.stringResource(ComparisonUtils.reportLabel(), composer, 0);
            org.jetbrains.compose.resources.DrawableResource reportIcon = (org.jetbrains.compose.resources.DrawableResource) ChatResources.reportIcon.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean reportChanged = composer.changed(this.$onReportReason);
            Object reportAction = composer.rememberedValue();
            // Keyed on the report callback. No divider follows this last row.
            if (reportChanged || reportAction == Composer.Companion.getEmpty()) {
                reportAction = new ClickActionWrapper(this.$onReportReason, this.$expanded$delegate, 25);
                composer.updateRememberedValue(reportAction);
            }
            composer.endReplaceGroup();
            GroupChatTopAppBar.GroupMoreMenuItem(0, this.$actionIconColor, (Function0) reportAction, composer, reportIcon, label3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the earlier output and the remembered actions in place.
            composer.skipToGroupEnd();
        }
    }
}
