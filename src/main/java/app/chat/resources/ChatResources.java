/*
 * Holds one static Lazy per chat resource. Each is obtained by passing an index-carrying supplier
 * (ChatIconsPartA, ChatIconsPartB, ChatIconsPartC or ChatResourceSupplier) to
 * LazyKt.lazy. All of them are created in the static initializer, which Java
 * runs once on first use of the class, so touching any one field creates every wrapper, in the
 * listed order. Each index 0 to 29 of the three Part suppliers, and 0 to 5 of
 * ChatResourceSupplier, is passed exactly once.
 */
package app.chat.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.DrawableResource;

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
    public static final Lazy<DrawableResource> autoDeactivateSetting;
    public static final Lazy<DrawableResource> partAResource;
    public static final Lazy<DrawableResource> photoAction;
    public static final Lazy<DrawableResource> locationAction;
    public static final Lazy<DrawableResource> autoDeactivateDesc;
    public static final Lazy<DrawableResource> advancedSettingsLabel;
    /**
     * Wraps ChatResourceSupplier(4), whose invoke builds the drawable:call_2 descriptor backed by
     * call_2.xml.
     */
    public static final Lazy<DrawableResource> callIcon2;
    /**
     * Wraps ChatIconsPartA(11); the index, not the field name, decides which resource it supplies.
     */
    public static final Lazy<DrawableResource> xIcon;
    public static final Lazy<DrawableResource> editIcon;
    public static final Lazy<DrawableResource> add;
    public static final Lazy<DrawableResource> attachmentBubbleLabelDarkNickname;
    public static final Lazy<DrawableResource> autoDelete1DayIcon;
    public static final Lazy<DrawableResource> returnIconResId;
    public static final Lazy<DrawableResource> partCResource;
    /**
     * Wraps ChatResourceSupplier(5), the drawable:close descriptor backed by close.xml.
     */
    public static final Lazy<DrawableResource> closeIcon;
    /**
     * From here, fields follow the sequential runs: ChatIconsPartA from 1, then ChatIconsPartB
     * from 0, then ChatIconsPartC from 0. Each run skips indexes already taken or registered
     * without a field.
     */
    public static final Lazy<DrawableResource> recording;
    public static final Lazy<DrawableResource> s_messenger;
    public static final Lazy<DrawableResource> copyToClipboard;
    public static final Lazy<DrawableResource> language2;
    public static final Lazy<DrawableResource> s_303933;
    public static final Lazy<DrawableResource> yourself;
    public static final Lazy<DrawableResource> wallpaper;
    public static final Lazy<DrawableResource> n_193_782;
    public static final Lazy<DrawableResource> security_code;
    public static final Lazy<DrawableResource> memberSince;
    public static final Lazy<DrawableResource> importPrivateChatDesc;
    public static final Lazy<DrawableResource> otherMessageIcon;
    public static final Lazy<DrawableResource> managePrivateChatDesc;
    public static final Lazy<DrawableResource> blockedGroup;
    public static final Lazy<DrawableResource> openSource2Icon;
    public static final Lazy<DrawableResource> replyIconResID;
    public static final Lazy<DrawableResource> infoIconLabelNicknames;
    public static final Lazy<DrawableResource> copyIcon;
    public static final Lazy<DrawableResource> pinThisChat;
    public static final Lazy<DrawableResource> chatAttachments;
    /**
     * First field from the ChatIconsPartB run, index 1. Index 0 of that supplier is registered
     * without a field.
     */
    public static final Lazy<DrawableResource> archiveChat;
    public static final Lazy<DrawableResource> dontUseArrow;
    public static final Lazy<DrawableResource> checkIconResID;
    public static final Lazy<DrawableResource> confirmClosingDialog;
    /** ChatIconsPartB(10), drawable:ic_new_contact: the new chat page's new contact row. */
    public static final Lazy<DrawableResource> newContactIcon;
    public static final Lazy<DrawableResource> autoDelete5MinutesIcon;
    public static final Lazy<DrawableResource> noInternetTryAgain;
    public static final Lazy<DrawableResource> cancelImageSelectionDescription;
    public static final Lazy<DrawableResource> showMore1;
    public static final Lazy<DrawableResource> spoofedDarkIcon;
    public static final Lazy<DrawableResource> attachmentMoreNicknamesResID;
    public static final Lazy<DrawableResource> notFound;
    public static final Lazy<DrawableResource> latinOnly;
    public static final Lazy<DrawableResource> deleteGroup;
    public static final Lazy<DrawableResource> updateOne;
    /**
     * Unrelated to dontUseArrow by index: that one wraps ChatIconsPartB(2) and this one
     * ChatIconsPartB(24).
     */
    public static final Lazy<DrawableResource> dontUse;
    public static final Lazy<DrawableResource> deleteIconResID;
    /** ChatIconsPartB(27), drawable:new_group: the new chat page's new group row. */
    public static final Lazy<DrawableResource> newGroupIcon;
    public static final Lazy<DrawableResource> forwardIcon;
    public static final Lazy<DrawableResource> infoIcon;
    /**
     * First field from the ChatIconsPartC run, index 1; index 0 has no field.
     */
    public static final Lazy<DrawableResource> other;
    public static final Lazy<DrawableResource> pinThisMessage;
    public static final Lazy<DrawableResource> replyToMessage;
    public static final Lazy<DrawableResource> forwardMessage;
    public static final Lazy<DrawableResource> countries;
    public static final Lazy<DrawableResource> pinnedMessage;
    public static final Lazy<DrawableResource> unpinThisMessage;
    public static final Lazy<DrawableResource> shareMessage;
    public static final Lazy<DrawableResource> messageMaskText;
    public static final Lazy<DrawableResource> n_10_chats_1_chat;
    public static final Lazy<DrawableResource> showMessageReplies;
    public static final Lazy<DrawableResource> seeAll;
    public static final Lazy<DrawableResource> hashtags;
    public static final Lazy<DrawableResource> closeIconLabel;
    public static final Lazy<DrawableResource> backIconLabel;
    public static final Lazy<DrawableResource> degreeIconLabel;
    public static final Lazy<DrawableResource> later;
    public static final Lazy<DrawableResource> person;
    public static final Lazy<DrawableResource> reason;
    public static final Lazy<DrawableResource> underline;
    public static final Lazy<DrawableResource> details;
    /**
     * Wraps ChatResourceSupplier(0), drawable:video_call_2. The next two use indexes 1
     * (voice_recorder) and 3 (web_page_link).
     */
    public static final Lazy<DrawableResource> videoCallIcon;
    public static final Lazy<DrawableResource> voiceRecorderIcon;
    public static final Lazy<DrawableResource> webPageLinkIcon;

    // Some lazy entries are created without being kept in a field.
    static {
        // Bare calls cover ChatIconsPartA 0, 13, 14, 17, 27 and 28, ChatIconsPartB 0, 4, 5, 7, 14
        // and 19, ChatIconsPartC 0, 14, 18 and 19, and ChatResourceSupplier 2. Deleting one
        // still compiles, but that supplier index would then never be passed to lazy.
        LazyKt.lazy(new ChatIconsPartA(0));
        // Every field is static final, so each must be assigned exactly once in this block:
        // dropping or repeating an assignment fails to compile. An exception thrown from lazy
        // would abort class initialization, leaving every field of ChatResources unreachable.
        autoDeactivateSetting = LazyKt.lazy(new ChatIconsPartA(2));
        LazyKt.lazy(new ChatIconsPartA(14));
        partAResource = LazyKt.lazy(new ChatIconsPartA(26));
        photoAction = LazyKt.lazy(new ChatIconsPartB(8));
        locationAction = LazyKt.lazy(new ChatIconsPartB(20));
        autoDeactivateDesc = LazyKt.lazy(new ChatIconsPartC(2));
        LazyKt.lazy(new ChatIconsPartC(14));
        advancedSettingsLabel = LazyKt.lazy(new ChatIconsPartC(26));
        // ChatResourceSupplier joins the interleaved block here with index 4, and again with index
        // 5 for closeIcon.
        callIcon2 = LazyKt.lazy(new ChatResourceSupplier(4));
        xIcon = LazyKt.lazy(new ChatIconsPartA(11));
        editIcon = LazyKt.lazy(new ChatIconsPartA(22));
        add = LazyKt.lazy(new ChatIconsPartB(3));
        LazyKt.lazy(new ChatIconsPartB(14));
        attachmentBubbleLabelDarkNickname = LazyKt.lazy(new ChatIconsPartB(25));
        autoDelete1DayIcon = LazyKt.lazy(new ChatIconsPartC(6));
        returnIconResId = LazyKt.lazy(new ChatIconsPartC(17));
        partCResource = LazyKt.lazy(new ChatIconsPartC(28));
        closeIcon = LazyKt.lazy(new ChatResourceSupplier(5));
        // The ChatIconsPartA run starts. It skips 2, 11, 14, 22 and 26 because the first block
        // already passed them, which keeps each index at exactly one call.
        recording = LazyKt.lazy(new ChatIconsPartA(1));
        s_messenger = LazyKt.lazy(new ChatIconsPartA(3));
        copyToClipboard = LazyKt.lazy(new ChatIconsPartA(4));
        language2 = LazyKt.lazy(new ChatIconsPartA(5));
        s_303933 = LazyKt.lazy(new ChatIconsPartA(6));
        yourself = LazyKt.lazy(new ChatIconsPartA(7));
        wallpaper = LazyKt.lazy(new ChatIconsPartA(8));
        n_193_782 = LazyKt.lazy(new ChatIconsPartA(9));
        security_code = LazyKt.lazy(new ChatIconsPartA(10));
        memberSince = LazyKt.lazy(new ChatIconsPartA(12));
        LazyKt.lazy(new ChatIconsPartA(13));
        importPrivateChatDesc = LazyKt.lazy(new ChatIconsPartA(15));
        otherMessageIcon = LazyKt.lazy(new ChatIconsPartA(16));
        LazyKt.lazy(new ChatIconsPartA(17));
        managePrivateChatDesc = LazyKt.lazy(new ChatIconsPartA(18));
        blockedGroup = LazyKt.lazy(new ChatIconsPartA(19));
        openSource2Icon = LazyKt.lazy(new ChatIconsPartA(20));
        replyIconResID = LazyKt.lazy(new ChatIconsPartA(21));
        infoIconLabelNicknames = LazyKt.lazy(new ChatIconsPartA(23));
        copyIcon = LazyKt.lazy(new ChatIconsPartA(24));
        pinThisChat = LazyKt.lazy(new ChatIconsPartA(25));
        LazyKt.lazy(new ChatIconsPartA(27));
        LazyKt.lazy(new ChatIconsPartA(28));
        chatAttachments = LazyKt.lazy(new ChatIconsPartA(29));
        // The ChatIconsPartB run starts, skipping 3, 8, 14, 20 and 25 from the first block.
        LazyKt.lazy(new ChatIconsPartB(0));
        archiveChat = LazyKt.lazy(new ChatIconsPartB(1));
        dontUseArrow = LazyKt.lazy(new ChatIconsPartB(2));
        LazyKt.lazy(new ChatIconsPartB(4));
        LazyKt.lazy(new ChatIconsPartB(5));
        checkIconResID = LazyKt.lazy(new ChatIconsPartB(6));
        LazyKt.lazy(new ChatIconsPartB(7));
        confirmClosingDialog = LazyKt.lazy(new ChatIconsPartB(9));
        newContactIcon = LazyKt.lazy(new ChatIconsPartB(10));
        autoDelete5MinutesIcon = LazyKt.lazy(new ChatIconsPartB(11));
        noInternetTryAgain = LazyKt.lazy(new ChatIconsPartB(12));
        cancelImageSelectionDescription = LazyKt.lazy(new ChatIconsPartB(13));
        showMore1 = LazyKt.lazy(new ChatIconsPartB(15));
        spoofedDarkIcon = LazyKt.lazy(new ChatIconsPartB(16));
        attachmentMoreNicknamesResID = LazyKt.lazy(new ChatIconsPartB(17));
        notFound = LazyKt.lazy(new ChatIconsPartB(18));
        LazyKt.lazy(new ChatIconsPartB(19));
        latinOnly = LazyKt.lazy(new ChatIconsPartB(21));
        deleteGroup = LazyKt.lazy(new ChatIconsPartB(22));
        updateOne = LazyKt.lazy(new ChatIconsPartB(23));
        dontUse = LazyKt.lazy(new ChatIconsPartB(24));
        deleteIconResID = LazyKt.lazy(new ChatIconsPartB(26));
        newGroupIcon = LazyKt.lazy(new ChatIconsPartB(27));
        forwardIcon = LazyKt.lazy(new ChatIconsPartB(28));
        infoIcon = LazyKt.lazy(new ChatIconsPartB(29));
        // The ChatIconsPartC run starts, skipping 2, 6, 14, 17, 26 and 28 from the first block.
        LazyKt.lazy(new ChatIconsPartC(0));
        other = LazyKt.lazy(new ChatIconsPartC(1));
        pinThisMessage = LazyKt.lazy(new ChatIconsPartC(3));
        replyToMessage = LazyKt.lazy(new ChatIconsPartC(4));
        forwardMessage = LazyKt.lazy(new ChatIconsPartC(5));
        countries = LazyKt.lazy(new ChatIconsPartC(7));
        pinnedMessage = LazyKt.lazy(new ChatIconsPartC(8));
        unpinThisMessage = LazyKt.lazy(new ChatIconsPartC(9));
        shareMessage = LazyKt.lazy(new ChatIconsPartC(10));
        messageMaskText = LazyKt.lazy(new ChatIconsPartC(11));
        n_10_chats_1_chat = LazyKt.lazy(new ChatIconsPartC(12));
        showMessageReplies = LazyKt.lazy(new ChatIconsPartC(13));
        seeAll = LazyKt.lazy(new ChatIconsPartC(15));
        hashtags = LazyKt.lazy(new ChatIconsPartC(16));
        LazyKt.lazy(new ChatIconsPartC(18));
        LazyKt.lazy(new ChatIconsPartC(19));
        closeIconLabel = LazyKt.lazy(new ChatIconsPartC(20));
        backIconLabel = LazyKt.lazy(new ChatIconsPartC(21));
        degreeIconLabel = LazyKt.lazy(new ChatIconsPartC(22));
        later = LazyKt.lazy(new ChatIconsPartC(23));
        person = LazyKt.lazy(new ChatIconsPartC(24));
        reason = LazyKt.lazy(new ChatIconsPartC(25));
        underline = LazyKt.lazy(new ChatIconsPartC(27));
        details = LazyKt.lazy(new ChatIconsPartC(29));
        // ChatResourceSupplier 0 to 3 come last. Together with 4 and 5 above, they register each
        // drawable case once; only indexes 0 to 5 of that supplier appear in this class.
        videoCallIcon = LazyKt.lazy(new ChatResourceSupplier(0));
        voiceRecorderIcon = LazyKt.lazy(new ChatResourceSupplier(1));
        // Index 2 is drawable:waiting, registered like the others but kept in no field.
        LazyKt.lazy(new ChatResourceSupplier(2));
        webPageLinkIcon = LazyKt.lazy(new ChatResourceSupplier(3));
    }
}
