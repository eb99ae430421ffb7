/*
 * Holds kotlin Lazy values as static fields. Each one comes from LazyFactory.create given a
 * Function0 that carries a kind number: a ResourceLoader, a StringResourceProvider or an
 * io.ktor.util.debug.HomeResourceInitializer. All of them are created during class initialization,
 * which runs the six declaration initializers first and then the static block, in source order.
 * For ResourceLoader, the number picks the resource as in its switch. The class is abstract and
 * has only static members, so code uses it through its fields, not through instances.
 */
package app.resources3;

import kotlin.Lazy;
import app.lazy.LazyFactory;

public abstract class ResourceRegistry {
    /**
     * These six fields get their Lazy at declaration, so each is set before any statement in the
     * static block runs.
     */
    public static final Lazy ipKtor = LazyFactory.create(new io.ktor.util.debug.HomeResourceInitializer(23));
    public static final Lazy linkKtor = LazyFactory.create(new io.ktor.util.debug.HomeResourceInitializer(25));
    public static final Lazy deleteChatTitleAlt = LazyFactory.create(new StringResourceProvider(7));
    public static final Lazy sessionDevicesIcon = LazyFactory.create(new StringResourceProvider(19));
    /**
     * ResourceLoader kind 1 returns the cancel StringResource. The same number given to
     * StringResourceProvider or HomeResourceInitializer is handled by those classes, not by
     * ResourceLoader's switch.
     */
    public static final Lazy cancelString = LazyFactory.create(new ResourceLoader(1));
    public static final Lazy chatsDeletedSnackbar = LazyFactory.create(new ResourceLoader(4));
    /**
     * The fields from here on are blank finals, so Java requires the static block to assign each
     * one exactly once. Declaring one here without an assignment below, or assigning it twice,
     * fails to compile.
     */
    public static final Lazy chatsDeletedSnackbarAlt;
    public static final Lazy accountIcon;
    public static final Lazy fontSizeIcon;
    public static final Lazy deleteChatTitle;
    public static final Lazy deleteChatsMessage;
    public static final Lazy deleteChatsTitle;
    public static final Lazy directs;
    public static final Lazy groups;
    public static final Lazy listSeparator;
    public static final Lazy languageKtor;
    public static final Lazy fontSizeKtor;
    public static final Lazy locationKtor;
    public static final Lazy logoKtor;
    public static final Lazy unknownUserAlt;
    public static final Lazy waitingForNetworkAlt;
    public static final Lazy clearStringAlt;
    public static final Lazy clearChatMessageAlt;
    public static final Lazy clearChatTitleAlt;
    public static final Lazy closeSearchAlt;
    public static final Lazy deleteChatsMessageAlt;
    public static final Lazy deleteChatsTitleAlt;
    public static final Lazy directsAlt;
    public static final Lazy groupsAlt;
    public static final Lazy listSeparatorAlt;
    public static final Lazy icIos;
    public static final Lazy arrowLeft;
    public static final Lazy icLoginWithFaceid;
    public static final Lazy icShare;
    public static final Lazy icWeb;
    public static final Lazy icWithFingerprint;
    public static final Lazy ip;
    public static final Lazy language;
    public static final Lazy link;
    public static final Lazy location;
    public static final Lazy browser;
    public static final Lazy unread;
    public static final Lazy waitingForNetwork;

    static {
        LazyFactory.create(new ResourceLoader(5));
        LazyFactory.create(new ResourceLoader(6));
        LazyFactory.create(new ResourceLoader(8));
        LazyFactory.create(new ResourceLoader(9));
        // Assignments run top to bottom. Each one only builds a supplier and passes it to
        // LazyFactory.create, and none reads another field, so reordering them does not change
        // which supplier a field wraps.
        chatsDeletedSnackbarAlt = LazyFactory.create(new StringResourceProvider(4));
        accountIcon = LazyFactory.create(new StringResourceProvider(15));
        fontSizeIcon = LazyFactory.create(new StringResourceProvider(26));
        // This wraps ResourceLoader kind 7, the delete_chat_title string. deleteChatTitleAlt above
        // uses the same number 7, but with StringResourceProvider.
        deleteChatTitle = LazyFactory.create(new ResourceLoader(7));
        deleteChatsMessage = LazyFactory.create(new ResourceLoader(10));
        deleteChatsTitle = LazyFactory.create(new ResourceLoader(11));
        directs = LazyFactory.create(new ResourceLoader(12));
        groups = LazyFactory.create(new ResourceLoader(13));
        listSeparator = LazyFactory.create(new ResourceLoader(14));
        languageKtor = LazyFactory.create(new io.ktor.util.debug.HomeResourceInitializer(24));
        fontSizeKtor = LazyFactory.create(new io.ktor.util.debug.HomeResourceInitializer(26));
        locationKtor = LazyFactory.create(new io.ktor.util.debug.HomeResourceInitializer(27));
        logoKtor = LazyFactory.create(new io.ktor.util.debug.HomeResourceInitializer(28));
        LazyFactory.create(new io.ktor.util.debug.HomeResourceInitializer(29));
        unknownUserAlt = LazyFactory.create(new StringResourceProvider(0));
        LazyFactory.create(new StringResourceProvider(1));
        LazyFactory.create(new StringResourceProvider(2));
        waitingForNetworkAlt = LazyFactory.create(new StringResourceProvider(3));
        clearStringAlt = LazyFactory.create(new StringResourceProvider(5));
        clearChatMessageAlt = LazyFactory.create(new StringResourceProvider(6));
        clearChatTitleAlt = LazyFactory.create(new StringResourceProvider(8));
        closeSearchAlt = LazyFactory.create(new StringResourceProvider(9));
        deleteChatsMessageAlt = LazyFactory.create(new StringResourceProvider(10));
        deleteChatsTitleAlt = LazyFactory.create(new StringResourceProvider(11));
        directsAlt = LazyFactory.create(new StringResourceProvider(12));
        groupsAlt = LazyFactory.create(new StringResourceProvider(13));
        listSeparatorAlt = LazyFactory.create(new StringResourceProvider(14));
        icIos = LazyFactory.create(new StringResourceProvider(16));
        arrowLeft = LazyFactory.create(new StringResourceProvider(17));
        icLoginWithFaceid = LazyFactory.create(new StringResourceProvider(18));
        icShare = LazyFactory.create(new StringResourceProvider(20));
        icWeb = LazyFactory.create(new StringResourceProvider(21));
        icWithFingerprint = LazyFactory.create(new StringResourceProvider(22));
        ip = LazyFactory.create(new StringResourceProvider(23));
        language = LazyFactory.create(new StringResourceProvider(24));
        link = LazyFactory.create(new StringResourceProvider(25));
        location = LazyFactory.create(new StringResourceProvider(27));
        LazyFactory.create(new StringResourceProvider(28));
        browser = LazyFactory.create(new StringResourceProvider(29));
        LazyFactory.create(new ResourceLoader(0));
        // ResourceLoader kinds 2 and 3 give the unread and waitingForNetwork strings, whose
        // values-en entries start at 2529 and 2552.
        unread = LazyFactory.create(new ResourceLoader(2));
        waitingForNetwork = LazyFactory.create(new ResourceLoader(3));
    }

}
