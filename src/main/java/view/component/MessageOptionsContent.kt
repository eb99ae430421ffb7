/*
 * Builds, as a composable, the vertical list of actions offered for a message. Each visible entry
 * pairs a localized label and an icon with a SequentialActionRunner that wraps the entry's action
 * together with onDismiss, and hands all three to MessageOptionItem. The flags choose the layout.
 * With showDeleteOption set, only a compact delete entry and an optional compact copy entry
 * appear. Otherwise the optional reply, copy, forward, recall, pin and select entries come first,
 * report and mark-read always follow, and an optional danger entry closes the list.
 */
package view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.lazy.LazyFactory
import app.threading.MessageStrings
import app.util.compat.CompatHelpers

/**
 * Most entries have a show flag and an action. Report and mark-read have no flag, and isGroupChat
 * only picks the mark-read label. onDismiss is shared by the runner of every entry.
 */
public class MessageOptionsContent(
    private val showDeleteOption: Boolean,
    private val onDelete: () -> Unit,
    private val showCopyOption: Boolean,
    private val onCopy: () -> Unit,
    private val showReplyOption: Boolean,
    private val onReply: () -> Unit,
    private val showForwardOption: Boolean,
    private val onForward: () -> Unit,
    private val showRecallOption: Boolean,
    private val onRecall: () -> Unit,
    private val showPinOption: Boolean,
    private val onPin: () -> Unit,
    private val showSelectOption: Boolean,
    private val onSelect: () -> Unit,
    private val onReport: () -> Unit,
    private val isGroupChat: Boolean,
    private val onMarkRead: () -> Unit,
    private val showDangerOption: Boolean,
    private val onDanger: () -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * Must run in a composable context, since it emits a Column and calls remember. Entries are
     * laid out top to bottom in the fixed order written below.
     */
    @Composable
    public operator fun invoke() {
        val topOffset: Dp = 4.dp
        val actionsArrangement = Arrangement.Top
        val actionsAlignment: Alignment.Horizontal = Alignment.Start
        Column(modifier = Modifier.padding(vertical = topOffset), verticalArrangement = actionsArrangement, horizontalAlignment = actionsAlignment) {
            // The delete branch replaces the whole regular list, so reply, forward, report,
            // mark-read and the rest are not shown while showDeleteOption is true. Copy appears
            // here only if showCopyOption is also set.
            if (this@MessageOptionsContent.showDeleteOption) {
                val aura = CompatHelpers.getComposeStringResource(StringKeys.deleteLabel)
                val mean = ChatResources.getChatResource12()
                // remember is keyed on onDelete alone, so the runner is rebuilt only when that
                // lambda changes, and a new onDismiss passed later leaves the runner built with
                // the earlier one. Here onDismiss is passed before onDelete, the reverse of the
                // copy, reply and other optional entries.
                val prominence = remember(this@MessageOptionsContent.onDelete) {
                    SequentialActionRunner(this@MessageOptionsContent.onDismiss, this@MessageOptionsContent.onDelete, 0)
                }
                // Error colors from the Material theme set delete apart from the other entries,
                // and compact = true matches the copy entry below it.
                MessageOptionItem(aura, mean, prominence, textColor = MaterialTheme.colorScheme.error, iconColor = MaterialTheme.colorScheme.error, compact = true)
                if (this@MessageOptionsContent.showCopyOption) {
                    val margins = CompatHelpers.getComposeStringResource(MessageStrings.copyLabel())
                    val periodicity = LazyFactory.copyIcon()
                    val parity = remember(this@MessageOptionsContent.onCopy) {
                        // Each runner gets its own integer tag. Across this menu the tags run from
                        // 0 through 10, so no two entries share one.
                        SequentialActionRunner(this@MessageOptionsContent.onCopy, this@MessageOptionsContent.onDismiss, 3)
                    }
                    MessageOptionItem(margins, periodicity, parity, compact = true)
                }
            } else {
                if (this@MessageOptionsContent.showReplyOption) {
                    val plateau = CompatHelpers.getComposeStringResource(MessageStrings.replyLabel())
                    val curing = LazyFactory.replyIcon()
                    val pdfType = remember(this@MessageOptionsContent.onReply) {
                        SequentialActionRunner(this@MessageOptionsContent.onReply, this@MessageOptionsContent.onDismiss, 4)
                    }
                    MessageOptionItem(plateau, curing, pdfType)
                }
                if (this@MessageOptionsContent.showCopyOption) {
                    val kappa = CompatHelpers.getComposeStringResource(MessageStrings.copyLabel())
                    val dormancy = LazyFactory.copyIcon()
                    val aura = remember(this@MessageOptionsContent.onCopy) {
                        SequentialActionRunner(this@MessageOptionsContent.onCopy, this@MessageOptionsContent.onDismiss, 5)
                    }
                    MessageOptionItem(kappa, dormancy, aura)
                }
                if (this@MessageOptionsContent.showForwardOption) {
                    val kappa = CompatHelpers.getComposeStringResource(MessageStrings.forwardLabel())
                    val dormancy = LazyFactory.forwardIcon()
                    val area = remember(this@MessageOptionsContent.onForward) {
                        SequentialActionRunner(this@MessageOptionsContent.onForward, this@MessageOptionsContent.onDismiss, 6)
                    }
                    MessageOptionItem(kappa, dormancy, area)
                }
                if (this@MessageOptionsContent.showRecallOption) {
                    val kappa = CompatHelpers.getComposeStringResource(MessageStrings.recallLabel())
                    val dormancy = LazyFactory.recallIcon()
                    val margins = remember(this@MessageOptionsContent.onRecall) {
                        SequentialActionRunner(this@MessageOptionsContent.onRecall, this@MessageOptionsContent.onDismiss, 7)
                    }
                    MessageOptionItem(kappa, dormancy, margins)
                }
                if (this@MessageOptionsContent.showPinOption) {
                    val kappa = CompatHelpers.getComposeStringResource(MessageStrings.pinLabel())
                    val dormancy = ChatResources.getChatResource63()
                    val curing = remember(this@MessageOptionsContent.onPin) {
                        SequentialActionRunner(this@MessageOptionsContent.onPin, this@MessageOptionsContent.onDismiss, 8)
                    }
                    MessageOptionItem(kappa, dormancy, curing)
                }
                if (this@MessageOptionsContent.showSelectOption) {
                    val kappa = CompatHelpers.getComposeStringResource(MessageStrings.selectLabel())
                    val dormancy = LazyFactory.selectIcon()
                    val margins = remember(this@MessageOptionsContent.onSelect) {
                        SequentialActionRunner(this@MessageOptionsContent.onSelect, this@MessageOptionsContent.onDismiss, 9)
                    }
                    MessageOptionItem(kappa, dormancy, margins)
                }
                // Report and the mark-read entry below have no flag and appear in every non-delete
                // layout.
                val showExif = CompatHelpers.getComposeStringResource(StringKeys.reportLabel)
                val omicron = ChatResources.getChatResource56()
                val dormancy = remember(this@MessageOptionsContent.onReport) {
                    SequentialActionRunner(this@MessageOptionsContent.onReport, this@MessageOptionsContent.onDismiss, 10)
                }
                MessageOptionItem(showExif, omicron, dormancy)
                // Group chats use a different label key for mark-read, while the icon and the
                // action stay the same either way.
                val kappa = CompatHelpers.getComposeStringResource(if (this@MessageOptionsContent.isGroupChat) StringKeys.markReadGroupLabel else MessageStrings.markReadLabel())
                val markReadIcon = LazyFactory.markReadIcon()
                val mean = remember(this@MessageOptionsContent.onMarkRead) {
                    // Like delete and danger, mark-read passes onDismiss ahead of its action,
                    // while the optional entries above pass the action first.
                    SequentialActionRunner(this@MessageOptionsContent.onDismiss, this@MessageOptionsContent.onMarkRead, 1)
                }
                MessageOptionItem(kappa, markReadIcon, mean)
                // The danger entry comes last and uses error colors like delete, but without
                // compact, which matches its neighbors in this branch.
                if (this@MessageOptionsContent.showDangerOption) {
                    val magnitude = CompatHelpers.getComposeStringResource(MessageStrings.dangerLabel())
                    val explosive = LazyFactory.markReadIcon()
                    val margins = remember(this@MessageOptionsContent.onDanger) {
                        SequentialActionRunner(this@MessageOptionsContent.onDismiss, this@MessageOptionsContent.onDanger, 2)
                    }
                    MessageOptionItem(magnitude, explosive, margins, textColor = MaterialTheme.colorScheme.error, iconColor = MaterialTheme.colorScheme.error)
                }
            }
        }
    }
}
