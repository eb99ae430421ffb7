/*
 * Holds the chat screens' string resources as members of one object, each resolved lazily on first
 * read. Every member builds an instance of a supplier class with a fixed number, invokes it, and
 * casts what comes back to StringResource; later reads reuse that value. Members come in two
 * shapes: delegated properties, which callers read as a plain StringResource, and @JvmField Lazy
 * fields, which callers unwrap with .value, as ChatTopBar does for addContactLabel and
 * MessageOptionsSheet for pinOptionLabel. Composables then pass the resource to
 * getComposeStringResource to get the text.
 */
package app.chat.resources

import org.jetbrains.compose.resources.StringResource

/** The chat screens' strings (chat lock, group settings, message info, documents, hashtag search …), each taken once from the chat tables. */
object ChatLockStrings {
    @JvmField val addContactLabel: Lazy<StringResource> = lazy { StringResourceSupplier6(1)() as StringResource }
    /**
     * The first read runs the initializer under lazy's default synchronized mode, so concurrent
     * first reads still build it once; if the supplier throws or returns something other than a
     * StringResource, the exception reaches the reader and the next read tries again.
     */
    val addMembersSubtitle: StringResource by lazy { StringResourceSupplier5(7)() as StringResource }
    @JvmField val addMembersTitle: Lazy<StringResource> = lazy { StringResourceSupplier2(5)() as StringResource }
    val adminRoleLabel: StringResource by lazy { OpenGroupInfoActionObject(21)() as StringResource }
    val arrowDownDescription: StringResource by lazy { GroupIntent(27)() as StringResource }
    val arrowUpDescription: StringResource by lazy { StringResourceSupplier4(18)() as StringResource }
    /**
     * audioLabel, imageLabel and videoLabel are all Lazy fields, so every call site needs .value
     * to get the resource.
     */
    @JvmField val audioLabel: Lazy<StringResource> = lazy { StringResourceSupplier4(7)() as StringResource }
    val bioLabel: StringResource by lazy { ChatResourceSupplier(19)() as StringResource }
    val blockUserMessage: StringResource by lazy { ChatLockEvent(13)() as StringResource }
    val blockUserTitle: StringResource by lazy { ChatLockEvent(25)() as StringResource }
    @JvmField val bulkDeleteTitle: Lazy<StringResource> = lazy { StringResourceSupplier4(6)() as StringResource }
    val cancelButton: StringResource by lazy { StringResourceSupplier4(26)() as StringResource }
    val changeSecretCode: StringResource by lazy { OpenGroupInfoActionObject(5)() as StringResource }
    @JvmField val chatLockDescription: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(8)() as StringResource }
    @JvmField val chatLockTitle: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(4)() as StringResource }
    @JvmField val codeLabel: Lazy<StringResource> = lazy { StringResourceSupplier5(4)() as StringResource }
    val codesMismatchError: StringResource by lazy { StringResourceSupplier5(12)() as StringResource }
    @JvmField val commentsLabel: Lazy<StringResource> = lazy { ExportChatActionObject(28)() as StringResource }
    val confirmSecretCodeTitle: StringResource by lazy { OpenGroupInfoActionObject(6)() as StringResource }
    val contactSyncFailed: StringResource by lazy { ChatStringSupplier2(17)() as StringResource }
    val contactSyncSucceeded: StringResource by lazy { ChatStringSupplier2(16)() as StringResource }
    @JvmField val continueButton: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(29)() as StringResource }
    /**
     * newSecretCodeTitle further down makes this same supplier call through its own lazy, so
     * editing one line leaves the other as it was.
     */
    val createSecretCodeTitle: StringResource by lazy { OpenGroupInfoActionObject(7)() as StringResource }
    val createSecretCodeDescription: StringResource by lazy { StringResourceSupplier5(0)() as StringResource }
    val decryptionFailedText: StringResource by lazy { GalleryAction(1)() as StringResource }
    /**
     * ChatTopBar and MessageOptionsSheet label delete with Res.string.delete, not with this
     * member, so changing it does not touch those two screens.
     */
    val delete: StringResource by lazy { GalleryAction(12)() as StringResource }
    val deleteForAll: StringResource by lazy { GalleryAction(23)() as StringResource }
    /**
     * A Lazy field from a different supplier class than delete above, not a second form of it.
     */
    @JvmField val deleteLabel: Lazy<StringResource> = lazy { ChatStringSupplier2(14)() as StringResource }
    @JvmField val deleteContactCheckboxLabel: Lazy<StringResource> = lazy { ActionKind(11)() as StringResource }
    val deleteContactFailed: StringResource by lazy { StringResourceSupplier2(19)() as StringResource }
    val deletedMessageText: StringResource by lazy { StringResourceSupplier4(17)() as StringResource }
    val deliveredTo: StringResource by lazy { GalleryAction(18)() as StringResource }
    val documentEmpty: StringResource by lazy { StringResourceSupplier6(5)() as StringResource }
    val documentLoadFailed: StringResource by lazy { StringResourceSupplier6(4)() as StringResource }
    val documentMissing: StringResource by lazy { StringResourceSupplier6(7)() as StringResource }
    val documentTooLarge: StringResource by lazy { StringResourceSupplier6(8)() as StringResource }
    /**
     * MessageOptionsSheet lists copy under this label only when the message is not an emphasized
     * preview and its content is neither null nor blank.
     */
    val copyLabel: StringResource by lazy { ChatResourceSupplier(17)() as StringResource }
    /**
     * Labels the sheet's select option, which MessageOptionsSheet adds unconditionally.
     */
    val selectLabel: StringResource by lazy { ActionKind(19)() as StringResource }
    /**
     * MessageOptionsSheet shows this in place of the pin label whenever isGroupAdmin is true.
     */
    val unpinLabel: StringResource by lazy { ChatStringSupplier2(27)() as StringResource }
    /**
     * The sheet's edit label, listed only for the current user's messages that isEditableMessage
     * accepts.
     */
    val edit: StringResource by lazy { StringResourceSupplier6(14)() as StringResource }
    val editContactLabel: StringResource by lazy { StringResourceSupplier6(15)() as StringResource }
    @JvmField val editGroupSettingsTitle: Lazy<StringResource> = lazy { StringResourceSupplier2(6)() as StringResource }
    @JvmField val editGroupSettingsDescription: Lazy<StringResource> = lazy { StringResourceSupplier2(7)() as StringResource }
    /**
     * Same supplier and number as edit, but held as a Lazy field, so callers read it with .value
     * and each member resolves on its own.
     */
    @JvmField val editLabel: Lazy<StringResource> = lazy { StringResourceSupplier6(14)() as StringResource }
    /**
     * editSettingsTitle and editSettingsSubtitle repeat the calls of editGroupSettingsTitle and
     * editGroupSettingsDescription; each pair is resolved separately.
     */
    @JvmField val editSettingsTitle: Lazy<StringResource> = lazy { StringResourceSupplier2(6)() as StringResource }
    @JvmField val editSettingsSubtitle: Lazy<StringResource> = lazy { StringResourceSupplier2(7)() as StringResource }
    @JvmField val enterCodeTitle: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(14)() as StringResource }
    @JvmField val forgotCode: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(15)() as StringResource }
    @JvmField val groupNamePlaceholder: Lazy<StringResource> = lazy { StringResourceSupplier4(11)() as StringResource }
    @JvmField val hashtagAllChats: Lazy<StringResource> = lazy { ChatResourceSupplier(23)() as StringResource }
    @JvmField val hashtagCurrentChat: Lazy<StringResource> = lazy { ChatResourceSupplier(24)() as StringResource }
    @JvmField val hashtagNoResults: Lazy<StringResource> = lazy { ChatResourceSupplier(20)() as StringResource }
    @JvmField val hashtagOneResult: Lazy<StringResource> = lazy { ChatResourceSupplier(22)() as StringResource }
    @JvmField val hashtagResultCount: Lazy<StringResource> = lazy { ChatResourceSupplier(21)() as StringResource }
    val hideLockedChatsTitle: StringResource by lazy { OpenGroupInfoActionObject(17)() as StringResource }
    val hideLockedChatsDescription: StringResource by lazy { OpenGroupInfoActionObject(16)() as StringResource }
    val hintResource: StringResource by lazy { ActionKind(27)() as StringResource }
    @JvmField val imageLabel: Lazy<StringResource> = lazy { StringResourceSupplier2(12)() as StringResource }
    val inviteFailed: StringResource by lazy { ChatLockEvent(3)() as StringResource }
    @JvmField val inviteSheetFirstButtonLabel: Lazy<StringResource> = lazy { ChatLockEvent(6)() as StringResource }
    @JvmField val inviteSheetSecondButtonLabel: Lazy<StringResource> = lazy { ChatLockEvent(2)() as StringResource }
    @JvmField val inviteViaLinkTitle: Lazy<StringResource> = lazy { ChatLockEvent(15)() as StringResource }
    /**
     * A delegate, while its title inviteViaLinkTitle is a Lazy field, so the pair is read in two
     * different ways.
     */
    val inviteViaLinkSubtitle: StringResource by lazy { ChatLockEvent(14)() as StringResource }
    val leave: StringResource by lazy { ChatLockEvent(19)() as StringResource }
    val leaveGroupMessage: StringResource by lazy { ChatLockEvent(22)() as StringResource }
    /**
     * The Lazy-field twin of leave: same supplier, same number.
     */
    @JvmField val leaveOptionLabel: Lazy<StringResource> = lazy { ChatLockEvent(19)() as StringResource }
    val legacyDocumentMessage: StringResource by lazy { StringResourceSupplier6(3)() as StringResource }
    @JvmField val linkedDevicesTitle: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(22)() as StringResource }
    @JvmField val linkedDevicesNotice: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(20)() as StringResource }
    @JvmField val linkedDevicesLink: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(19)() as StringResource }
    val lockedChatsTitle: StringResource by lazy { GalleryAction(3)() as StringResource }
    val membersHeader: StringResource by lazy { GalleryAction(14)() as StringResource }
    /**
     * The Lazy-field form of membersHeader, made by the same supplier call.
     */
    @JvmField val membersLabel: Lazy<StringResource> = lazy { GalleryAction(14)() as StringResource }
    @JvmField val messageAdminTitle: Lazy<StringResource> = lazy { GalleryAction(17)() as StringResource }
    /**
     * The sheet's option that runs onViewDetails carries this label.
     */
    val messageInfoAction: StringResource by lazy { GalleryAction(25)() as StringResource }
    val moreDescription: StringResource by lazy { StringResourceSupplier5(26)() as StringResource }
    @JvmField val muteNotificationsTitle: Lazy<StringResource> = lazy { GalleryAction(27)() as StringResource }
    /**
     * Same supplier call as muteNotificationsTitle on the line above, held as a second Lazy.
     */
    @JvmField val muteOptionLabel: Lazy<StringResource> = lazy { GalleryAction(27)() as StringResource }
    val newContactTitle: StringResource by lazy { GroupIntent(0)() as StringResource }
    val newGroupTitle: StringResource by lazy { GroupIntent(3)() as StringResource }
    val newSecretCodeTitle: StringResource by lazy { OpenGroupInfoActionObject(7)() as StringResource }
    @JvmField val noDeviceLockButton: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(24)() as StringResource }
    @JvmField val noDeviceLockMessage: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(23)() as StringResource }
    val noRecipients: StringResource by lazy { GalleryAction(20)() as StringResource }
    val noSharedGroupsText: StringResource by lazy { GroupIntent(11)() as StringResource }
    val otherContactsHeader: StringResource by lazy { ExportChatActionObject(6)() as StringResource }
    val recentChatsHeader: StringResource by lazy { ExportChatActionObject(7)() as StringResource }
    val pdfEmpty: StringResource by lazy { GroupIntent(29)() as StringResource }
    val pdfLoadFailed: StringResource by lazy { GroupIntent(28)() as StringResource }
    val pdfMissing: StringResource by lazy { StringResourceSupplier2(0)() as StringResource }
    val pdfPageIndicator: StringResource by lazy { StringResourceSupplier2(2)() as StringResource }
    val pdfTooLarge: StringResource by lazy { StringResourceSupplier2(1)() as StringResource }
    /**
     * MessageOptionsSheet reads it with .value for the pin option when isGroupAdmin is false.
     */
    @JvmField val pinOptionLabel: Lazy<StringResource> = lazy { StringResourceSupplier2(20)() as StringResource }
    @JvmField val reactionLabel: Lazy<StringResource> = lazy { ChatResourceSupplier(9)() as StringResource }
    val readBy: StringResource by lazy { GalleryAction(22)() as StringResource }
    val removedFromGroupMessage: StringResource by lazy { StringResourceSupplier2(25)() as StringResource }
    /**
     * A Lazy field from another supplier class than removedFromGroupMessage above it; the two
     * resolve independently.
     */
    @JvmField val removedFromGroupNotice: Lazy<StringResource> = lazy { GroupIntent(10)() as StringResource }
    @JvmField val reportOptionLabel: Lazy<StringResource> = lazy { StringResourceSupplier5(23)() as StringResource }
    /**
     * Built from the same supplier and number as unpinLabel; each member resolves on its own first
     * read.
     */
    val replacePinMessage: StringResource by lazy { StringResourceSupplier2(27)() as StringResource }
    val replacePinTitle: StringResource by lazy { StringResourceSupplier2(28)() as StringResource }
    val reportUserMessage: StringResource by lazy { ActionKind(6)() as StringResource }
    val reportUserTitle: StringResource by lazy { ActionKind(7)() as StringResource }
    /**
     * ChatTopBar's search icon uses this as its content description; the icon shows only outside
     * selection mode.
     */
    val searchDescription: StringResource by lazy { StringResourceSupplier5(25)() as StringResource }
    val searchPlaceholder: StringResource by lazy { StringResourceSupplier5(29)() as StringResource }
    val secretCodeDescription: StringResource by lazy { StringResourceSupplier5(8)() as StringResource }
    val secretCodeTitle: StringResource by lazy { StringResourceSupplier5(9)() as StringResource }
    val secretCodeHintStatus: StringResource by lazy { StringResourceSupplier5(3)() as StringResource }
    val secretCodeInvalidStatus: StringResource by lazy { StringResourceSupplier5(5)() as StringResource }
    /**
     * secretCodeLabel, secretCodeLabelRes and codeLabel all make the same supplier call; this one
     * is a delegate, the other two are Lazy fields callers unwrap.
     */
    val secretCodeLabel: StringResource by lazy { StringResourceSupplier5(4)() as StringResource }
    @JvmField val secretCodeLabelRes: Lazy<StringResource> = lazy { StringResourceSupplier5(4)() as StringResource }
    val secretCodeNotSet: StringResource by lazy { OpenGroupInfoActionObject(27)() as StringResource }
    val secretCodeSet: StringResource by lazy { OpenGroupInfoActionObject(28)() as StringResource }
    val sendLabel: StringResource by lazy { GalleryAction(9)() as StringResource }
    @JvmField val sendMessagesTitle: Lazy<StringResource> = lazy { StringResourceSupplier2(11)() as StringResource }
    @JvmField val successorLabel: Lazy<StringResource> = lazy { ChatStringSupplier2(19)() as StringResource }
    val turnOffButton: StringResource by lazy { StringResourceSupplier5(10)() as StringResource }
    @JvmField val typeLabel: Lazy<StringResource> = lazy { ChatResourceSupplier(11)() as StringResource }
    val unblockLabel: StringResource by lazy { ChatStringSupplier2(24)() as StringResource }
    val unblockToCallMessage: StringResource by lazy { ChatStringSupplier2(21)() as StringResource }
    val unblockToCallTitle: StringResource by lazy { ChatStringSupplier2(23)() as StringResource }
    /**
     * unlockError and wrongCode share one supplier call, each behind its own Lazy, so their first
     * .value reads run the supplier once apiece.
     */
    @JvmField val unlockError: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(18)() as StringResource }
    @JvmField val wrongCode: Lazy<StringResource> = lazy { OpenGroupInfoActionObject(18)() as StringResource }
    val unreadCountFormat: StringResource by lazy { ChatStringSupplier2(28)() as StringResource }
    @JvmField val uploadFailedMessage: Lazy<StringResource> = lazy { GalleryAction(10)() as StringResource }
    @JvmField val videoLabel: Lazy<StringResource> = lazy { ChatStringSupplier2(29)() as StringResource }
    @JvmField val viewerActionLabel: Lazy<StringResource> = lazy { StringResourceSupplier6(9)() as StringResource }
    val memberRoleLabel: StringResource by lazy { GalleryAction(4)() as StringResource }
    val confirmButtonText: StringResource by lazy { StringResourceSupplier5(1)() as StringResource }
    val createButtonText: StringResource by lazy { StringResourceSupplier5(6)() as StringResource }
    val actionLabel: StringResource by lazy { GalleryAction(13)() as StringResource }
    val dangerActionLabel: StringResource by lazy { StringResourceSupplier2(24)() as StringResource }
    @JvmField val videoPlayerButtonLabel: Lazy<StringResource> = lazy { StringResourceSupplier4(1)() as StringResource }
    @JvmField val videoTooLargeToast: Lazy<StringResource> = lazy { StringResourceSupplier4(3)() as StringResource }
    // The hashtag page's show-as-chat action (hashtag_show_as_chat) and the message info page's remaining count.
    @JvmField val hashtagViewAllChats: Lazy<StringResource> = lazy { ChatResourceSupplier(25)() as StringResource }
    /**
     * A plain delegate, unlike the Lazy field above it, so callers read it without .value.
     */
    val moreRecipients: StringResource by lazy { GalleryAction(24)() as StringResource }
}
