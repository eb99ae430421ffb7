/*
 * A message without attachments returns at once. An attachment with a recognised kind leads to the
 * document viewer through showInfo. Any other attachment falls back to ResolveMessageFileCoroutine
 * on the IO dispatcher. The view model's lastOpenKey and lastOpenTime carry the duplicate-open
 * state from one run to the next.
 */
package sharedmedia

import app.config.LogLevel2
import app.config.LogRegistry
import app.imageloader.CommonUtils
import app.model.ErrorMessage
import app.model.ErrorType
import dataModel.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.destinations.ChatGraphDestinations
import app.util.ComparisonUtils

/**
 * Resolves the first attachment's path, shows an error if it cannot be resolved, and either navigates
 * to the document viewer or hands the message to the open-file use case.
 */
public class OpenFileCoroutine(
    private val message: Message,
    private val viewModel: DragStateSetter
) {
    public suspend fun run() {
        val startTime = System.currentTimeMillis()
        // With no attachments, nothing happens: no error message and no log.
        val attachment = message.attachments.firstOrNull() ?: return
        val openFileUseCase = viewModel.openFileUseCase
        val path = openFileUseCase.resolveFirstAttachmentPath(message)
        if (path == null) {
            val safeMsg = ErrorMessage(ComparisonUtils.resources(), ErrorType.ERROR)
            viewModel.emitShowMessage(safeMsg)
            return
        }
        // A null kind sends control to the fallback open instead of the viewer.
        val attachmentKind = CommonUtils.attachmentTypeOf(path, attachment)
        val elapsed = System.currentTimeMillis() - startTime
        val logMsg = "SharedMediaPageVM: openFile resolveMs=$elapsed path=$path kind=$attachmentKind"
        val logger = LogRegistry.DEFAULT
        val logLevel2 = LogLevel2.Info
        if (logger.settings.level <= logLevel2) {
            logger.log(logLevel2, logMsg)
        }
        // Skip opening the same file again within 800 ms.
        val key = "$path|${attachmentKind?.name}"
        val nowMs = System.currentTimeMillis()
        if (attachmentKind != null &&
            key == (viewModel.lastOpenKey) &&
            nowMs - (viewModel.lastOpenTime) < 800L
        ) {
            val skipMsg = "SharedMediaPageVM: skip duplicate NavigateToDocumentViewer key=$key"
            if (logger.settings.level <= logLevel2) {
                logger.log(logLevel2, skipMsg)
            }
            return
        }
        // Only viewer navigations record the key and time, so a fallback open never blocks a later
        // one.
        if (attachmentKind != null) {
            viewModel.lastOpenKey = key
            viewModel.lastOpenTime = nowMs
            val destination = ChatGraphDestinations.DocumentViewerDestination(
                path,
                attachment.fileName,
                attachmentKind.name
            )
            viewModel.showInfo(destination)
            return
        }
        val opened = withContext(Dispatchers.IO) {
            ResolveMessageFileCoroutine(viewModel, message).run()
        } as Boolean
        if (opened) return
        // A false result shows the same error as an unresolved path.
        val safeMsg = ErrorMessage(ComparisonUtils.resources(), ErrorType.ERROR)
        viewModel.emitShowMessage(safeMsg)
    }
}
