package view.newChat

import dataModel.Message

// The chat compose state that NavGraphLambdas2's kinds 22-28 copy: the compose area, the sheets, the report and block
// dialogs and the set of messages being animated. Only the fields those copies write; the two selections are only ever
// cleared there, so their types are not known.
data class ChatComposeState(
    val editMessage: Message? = null,
    val isReplyMode: Boolean = false,
    val messageText: String = "",
    val isRecording: Boolean = false,
    val isStickerSelectorEnable: Boolean = false,
    val isSheetOpen: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val selectedReportReasonsDialogReason: Any? = null,
    val isReportBottomSheetRequested: Boolean = false,
    val isReportReasonsDialogVisible: Boolean = false,
    val isBlockUserSheetRequested: Boolean = false,
    val isBlockUserDurationSheetRequested: Boolean = false,
    val selectedBlockDuration: Any? = null,
    val animatizedMsgList: Set<Any?> = emptySet()
)
