/*
 * Sends images for chatId through sendImages and picks the captions from index, while attachments
 * is read only for its lastIndex, so a single attachment at index 0 gets both captions.
 */
package app.groupchat

suspend fun GroupChatViewModel.sendImagesContinuation(
    chatId: String,
    index: Int,
    attachments: List<ImageAttachment>,
    effectiveCaption: String?,
    secondaryCaption: String?,
    startInAlbumStack: Boolean
) {
    // The caption goes with the last image only, the secondary caption with the first only
    this.sendImages(
        chatId,
        if (index == attachments.lastIndex) effectiveCaption else null,
        if (index == 0) secondaryCaption else null,
        startInAlbumStack
    )
}
