/*
 * Holds one static Lazy2 per chat resource. Each is obtained by passing an index-carrying supplier
 * (ChatIconsPartA, ChatIconsPartB, ChatIconsPartC or ChatResourceSupplier) to
 * CallItem.ResourceRegistry.lazy. All of them are created in the static initializer, which Java
 * runs once on first use of the class, so touching any one field creates every wrapper, in the
 * listed order. Each index 0 to 29 of the three Part suppliers, and 0 to 5 of
 * ChatResourceSupplier, is passed exactly once.
 */
package app.chat.resources;

import kotlin.Lazy;

/**
 * Abstract and made only of static members, so it is used through its fields rather than
 * instantiated.
 */
public abstract class ChatResources {
    /**
     * Fields are declared in the order they are assigned. This one through closeIcon comes from
     * the first, interleaved block of the initializer, which picks spaced indexes such as
     * ChatIconsPartA 2, 14 and 26 before the sequential runs.
     */
    public static final Lazy autoDeactivateSetting;
    public static final Lazy partAResource;
    public static final Lazy photoAction;
    public static final Lazy locationAction;
    public static final Lazy autoDeactivateDesc;
    public static final Lazy advancedSettingsLabel;
    /**
     * Wraps ChatResourceSupplier(4), whose invoke builds the drawable:call_2 descriptor backed by
     * call_2.xml.
     */
    public static final Lazy callIcon2;
    /**
     * Wraps ChatIconsPartA(11); the index, not the field name, decides which resource it supplies.
     */
    public static final Lazy xIcon;
    public static final Lazy editIcon;
    public static final Lazy add;
    public static final Lazy attachmentBubbleLabelDarkNickname;
    public static final Lazy autoDelete1DayIcon;
    public static final Lazy returnIconResId;
    public static final Lazy partCResource;
    /**
     * Wraps ChatResourceSupplier(5), the drawable:close descriptor backed by close.xml.
     */
    public static final Lazy closeIcon;
    /**
     * From here, fields follow the sequential runs: ChatIconsPartA from 1, then ChatIconsPartB
     * from 0, then ChatIconsPartC from 0. Each run skips indexes already taken or registered
     * without a field.
     */
    public static final Lazy recording;
    public static final Lazy s_messenger;
    public static final Lazy copyToClipboard;
    public static final Lazy language2;
    public static final Lazy s_303933;
    public static final Lazy yourself;
    public static final Lazy wallpaper;
    public static final Lazy n_193_782;
    public static final Lazy security_code;
    public static final Lazy memberSince;
    public static final Lazy importPrivateChatDesc;
    public static final Lazy otherMessageIcon;
    public static final Lazy managePrivateChatDesc;
    public static final Lazy blockedGroup;
    public static final Lazy openSource2Icon;
    public static final Lazy replyIconResID;
    public static final Lazy infoIconLabelNicknames;
    public static final Lazy copyIcon;
    public static final Lazy pinThisChat;
    public static final Lazy chatAttachments;
    /**
     * First field from the ChatIconsPartB run, index 1. Index 0 of that supplier is registered
     * without a field.
     */
    public static final Lazy archiveChat;
    public static final Lazy dontUseArrow;
    public static final Lazy checkIconResID;
    public static final Lazy confirmClosingDialog;
    public static final Lazy autoDelete5MinutesIcon;
    public static final Lazy noInternetTryAgain;
    public static final Lazy cancelImageSelectionDescription;
    public static final Lazy showMore1;
    public static final Lazy spoofedDarkIcon;
    public static final Lazy attachmentMoreNicknamesResID;
    public static final Lazy notFound;
    public static final Lazy latinOnly;
    public static final Lazy deleteGroup;
    public static final Lazy updateOne;
    /**
     * Unrelated to dontUseArrow by index: that one wraps ChatIconsPartB(2) and this one
     * ChatIconsPartB(24).
     */
    public static final Lazy dontUse;
    public static final Lazy deleteIconResID;
    public static final Lazy forwardIcon;
    public static final Lazy infoIcon;
    /**
     * First field from the ChatIconsPartC run, index 1; index 0 has no field.
     */
    public static final Lazy other;
    public static final Lazy pinThisMessage;
    public static final Lazy replyToMessage;
    public static final Lazy forwardMessage;
    public static final Lazy countries;
    public static final Lazy pinnedMessage;
    public static final Lazy unpinThisMessage;
    public static final Lazy shareMessage;
    public static final Lazy messageMaskText;
    public static final Lazy n_10_chats_1_chat;
    public static final Lazy showMessageReplies;
    public static final Lazy seeAll;
    public static final Lazy hashtags;
    public static final Lazy closeIconLabel;
    public static final Lazy backIconLabel;
    public static final Lazy degreeIconLabel;
    public static final Lazy later;
    public static final Lazy person;
    public static final Lazy reason;
    public static final Lazy underline;
    public static final Lazy details;
    /**
     * Wraps ChatResourceSupplier(0), drawable:video_call_2. The next two use indexes 1
     * (voice_recorder) and 3 (web_page_link).
     */
    public static final Lazy videoCallIcon;
    public static final Lazy voiceRecorderIcon;
    public static final Lazy webPageLinkIcon;

    // Some lazy entries are created without being kept in a field.
    static {
        // Bare calls cover ChatIconsPartA 0, 13, 14, 17, 27 and 28, ChatIconsPartB 0, 4, 5, 7, 10,
        // 14, 19 and 27, ChatIconsPartC 0, 14, 18 and 19, and ChatResourceSupplier 2. Deleting one
        // still compiles, but that supplier index would then never be passed to lazy.
        CallItem.ResourceRegistry.lazy(new ChatIconsPartA(0));
        // Every field is static final, so each must be assigned exactly once in this block:
        // dropping or repeating an assignment fails to compile. An exception thrown from lazy
        // would abort class initialization, leaving every field of ChatResources unreachable.
        autoDeactivateSetting = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(2));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartA(14));
        partAResource = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(26));
        photoAction = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(8));
        locationAction = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(20));
        autoDeactivateDesc = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(2));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartC(14));
        advancedSettingsLabel = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(26));
        // ChatResourceSupplier joins the interleaved block here with index 4, and again with index
        // 5 for closeIcon.
        callIcon2 = CallItem.ResourceRegistry.lazy(new ChatResourceSupplier(4));
        xIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(11));
        editIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(22));
        add = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(3));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(14));
        attachmentBubbleLabelDarkNickname = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(25));
        autoDelete1DayIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(6));
        returnIconResId = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(17));
        partCResource = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(28));
        closeIcon = CallItem.ResourceRegistry.lazy(new ChatResourceSupplier(5));
        // The ChatIconsPartA run starts. It skips 2, 11, 14, 22 and 26 because the first block
        // already passed them, which keeps each index at exactly one call.
        recording = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(1));
        s_messenger = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(3));
        copyToClipboard = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(4));
        language2 = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(5));
        s_303933 = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(6));
        yourself = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(7));
        wallpaper = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(8));
        n_193_782 = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(9));
        security_code = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(10));
        memberSince = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(12));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartA(13));
        importPrivateChatDesc = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(15));
        otherMessageIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(16));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartA(17));
        managePrivateChatDesc = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(18));
        blockedGroup = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(19));
        openSource2Icon = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(20));
        replyIconResID = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(21));
        infoIconLabelNicknames = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(23));
        copyIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(24));
        pinThisChat = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(25));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartA(27));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartA(28));
        chatAttachments = CallItem.ResourceRegistry.lazy(new ChatIconsPartA(29));
        // The ChatIconsPartB run starts, skipping 3, 8, 14, 20 and 25 from the first block.
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(0));
        archiveChat = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(1));
        dontUseArrow = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(2));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(4));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(5));
        checkIconResID = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(6));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(7));
        confirmClosingDialog = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(9));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(10));
        autoDelete5MinutesIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(11));
        noInternetTryAgain = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(12));
        cancelImageSelectionDescription = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(13));
        showMore1 = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(15));
        spoofedDarkIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(16));
        attachmentMoreNicknamesResID = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(17));
        notFound = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(18));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(19));
        latinOnly = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(21));
        deleteGroup = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(22));
        updateOne = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(23));
        dontUse = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(24));
        deleteIconResID = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(26));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartB(27));
        forwardIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(28));
        infoIcon = CallItem.ResourceRegistry.lazy(new ChatIconsPartB(29));
        // The ChatIconsPartC run starts, skipping 2, 6, 14, 17, 26 and 28 from the first block.
        CallItem.ResourceRegistry.lazy(new ChatIconsPartC(0));
        other = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(1));
        pinThisMessage = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(3));
        replyToMessage = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(4));
        forwardMessage = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(5));
        countries = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(7));
        pinnedMessage = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(8));
        unpinThisMessage = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(9));
        shareMessage = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(10));
        messageMaskText = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(11));
        n_10_chats_1_chat = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(12));
        showMessageReplies = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(13));
        seeAll = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(15));
        hashtags = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(16));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartC(18));
        CallItem.ResourceRegistry.lazy(new ChatIconsPartC(19));
        closeIconLabel = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(20));
        backIconLabel = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(21));
        degreeIconLabel = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(22));
        later = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(23));
        person = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(24));
        reason = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(25));
        underline = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(27));
        details = CallItem.ResourceRegistry.lazy(new ChatIconsPartC(29));
        // ChatResourceSupplier 0 to 3 come last. Together with 4 and 5 above, they register each
        // drawable case once; only indexes 0 to 5 of that supplier appear in this class.
        videoCallIcon = CallItem.ResourceRegistry.lazy(new ChatResourceSupplier(0));
        voiceRecorderIcon = CallItem.ResourceRegistry.lazy(new ChatResourceSupplier(1));
        // Index 2 is drawable:waiting, registered like the others but kept in no field.
        CallItem.ResourceRegistry.lazy(new ChatResourceSupplier(2));
        webPageLinkIcon = CallItem.ResourceRegistry.lazy(new ChatResourceSupplier(3));
    }
}
