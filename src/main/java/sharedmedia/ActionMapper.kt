/*
 * Adapts untyped UI callbacks into calls of one handler. Each instance fixes a kind when it is
 * built. Every invoke casts its argument to the type that kind expects. It then wraps the value in
 * the matching action object, or passes it through after a length check, and hands the result to
 * onAction. A wrongly typed argument makes the cast throw before onAction is reached.
 */
package sharedmedia

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.chat.TextAction
import callDetail.BlockAction
import callDetail.DeleteAction
import callDetail.FlagChanged
import callDetail.ReportAction
import callDetail.UnblockAction
import dataModel.Message
import flags.FlagResult
import app.util.StringUtils
import ui.chatlists.FolderNameSuggestion
import ui.chatlists.OnListNameChanged
import ui.chatlists.OnSearchQueryChanged
import userprofile.ClearSharedGroups
import userprofile.OnSharedGroupPressed
import userprofile.ReportUserConfirmedAction
import verification.VerificationInput
import view.archivedChats.OnSearchTextChanged
import view.component.InputTexts

/**
 * The kind never changes after construction, so one instance always takes the same branch.
 */
internal class ActionMapper(
    private val onAction: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Always returns Unit and discards what onAction returns; a null or wrongly typed param fails
     * at the cast and onAction is not called.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val message = param as Message
                onAction(OnMessagePressed(message))
            }
            1 -> {
                val link = param as String
                onAction(OnLinkPressed(link))
            }
            2 -> {
                val message = param as Message
                onAction(OnMessagePressed(message))
            }
            3 -> {
                val type = param as SharedMediaType
                onAction(OnTypeSelected(type))
            }
            4 -> {
                // Text longer than 120 characters is ignored
                val text = param as String
                // A string of exactly 120 characters is still forwarded as is; at 121 characters
                // the call ends with no action sent.
                if (text.length <= 120) onAction(text)
            }
            5 -> {
                val input = param as String
                onAction(VerificationInput(input))
            }
            6 -> {
                val flag = param as Boolean
                onAction(FlagChanged(flag))
            }
            7 -> {
                val actionType = param as String
                // Only these four exact, case-sensitive strings produce an action; any other
                // value, such as "Delete", sends nothing.
                if (actionType == "delete") onAction(DeleteAction)
                else if (actionType == "report") onAction(ReportAction)
                else if (actionType == "unblock") onAction(UnblockAction)
                else if (actionType == "block") onAction(BlockAction)
            }
            8 -> {
                val confirmed = param as Boolean
                onAction(ReportUserConfirmedAction(confirmed))
            }
            9 -> {
                val groupId = param as String
                onAction(OnSharedGroupPressed(groupId))
            }
            10 -> {
                // The boolean value is not used
                param as Boolean
                onAction(ClearSharedGroups)
            }
            11 -> {
                val query = param as String
                onAction(OnSearchTextChanged(query))
            }
            12 -> {
                val text = param as String
                // Applies the same 120-character limit as kind 4: the raw string is forwarded only
                // when it fits.
                if (text.length <= 120) onAction(text)
            }
            13 -> {
                val name = param as String
                onAction(OnListNameChanged(name))
            }
            14 -> {
                val suggestion = param as FolderNameSuggestion
                // The emoji, a space and the title are joined first, and the whole string goes
                // through StringUtils.truncate with 40, the same figure kind 16 uses as its limit.
                onAction(OnListNameChanged(StringUtils.truncate(40, suggestion.emoji + " " + suggestion.title)))
            }
            15 -> {
                val query = param as String
                onAction(OnSearchQueryChanged(query))
            }
            16 -> {
                // Names longer than 40 characters are ignored
                val name = param as String
                // A 40-character name is forwarded; one of 41 or more sends nothing.
                if (name.length <= 40) onAction(name)
            }
            17 -> {
                val enabled = param as Boolean
                onAction(FlagResult(enabled))
            }
            18 -> {
                // Reports the centre of the node in window coordinates
                val coords = param as LayoutCoordinates
                val bounds = coords.positionInWindow()
                val size = coords.size
                // Half the width and height are added to the top-left window position. For
                // example, a 100×40 node at (10, 20) yields Offset(60, 40).
                var centerX = (size.width.toFloat() / 2f) + bounds.x
                var centerY = (size.height.toFloat() / 2f) + bounds.y
                onAction(Offset(centerX, centerY))
            }
            else -> {
                // Every kind outside 0–18 lands here, so it expects a String and sends a
                // TextAction.
                val text = param as String
                onAction(TextAction(InputTexts.of(text)))
            }
        }
        return Unit
    }
}
