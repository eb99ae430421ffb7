/*
 * Holds one Lazy2 per stored provider index, each built by passing a provider object with a fixed
 * index to CallItem.ResourceRegistry.lazy. Fields named after a resource id wrap a ResourceFactory
 * whose invoke maps that index to the id. The other fields wrap StringResourceSupplier,
 * StringResourceProvider, ChatListStringProvider or HomeStringResourceProvider instances and are
 * named by class and index. All fields are set during class initialization: first the inline
 * initializers in declaration order, then the static block, so the first read of any field builds
 * every wrapper in the class.
 */
package app.home.resources;

import kotlin.Lazy;

/** Lazily created resources of the home and profile features. */
public abstract class ResourceKeys {
    /**
     * Inline initializers like this one run before the static block, in the order they are
     * written. Each field name encodes the provider class and index, so stringResourceSupplier15
     * wraps StringResourceSupplier(15). Keep name and argument in step when editing, because
     * nothing checks one against the other.
     */
    public static final Lazy stringResourceSupplier15 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(15));
    public static final Lazy stringResourceProvider22 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(22));
    public static final Lazy chatListStringProvider4 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(4));
    public static final Lazy chatListStringProvider16 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(16));
    public static final Lazy chatListStringProvider28 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(28));
    /**
     * Trace: actionUnpin wraps ResourceFactory(10). When that factory's invoke runs, it takes case
     * 10 and yields a StringResource with id string:action_unpin, one en entry and one
     * default-locale entry.
     */
    public static final Lazy actionUnpin = CallItem.ResourceRegistry.lazy(new ResourceFactory(10));
    /**
     * ResourceFactory(22) resolves to string:add_to_list_empty, not to a chat_lock string, because
     * the numbering in invoke is not alphabetical.
     */
    public static final Lazy addToListEmpty = CallItem.ResourceRegistry.lazy(new ResourceFactory(22));
    public static final Lazy stringResourceSupplier24 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(24));
    /**
     * HomeStringResourceProvider 6, 7 and 19 are the only indexes of that class assigned inline;
     * the rest are assigned in the static block.
     */
    public static final Lazy homeStringResourceProvider6 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(6));
    public static final Lazy homeStringResourceProvider19 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(19));
    public static final Lazy homeStringResourceProvider7 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(7));
    /**
     * StringResourceProvider and the other provider classes are each constructed with their own
     * index. Index 0 here is not tied to case 0 of ResourceFactory.invoke.
     */
    public static final Lazy stringResourceProvider0 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(0));
    public static final Lazy stringResourceProvider12 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(12));
    public static final Lazy stringResourceProvider14 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(14));
    public static final Lazy stringResourceProvider15 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(15));
    public static final Lazy stringResourceProvider16 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(16));
    public static final Lazy stringResourceProvider17 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(17));
    public static final Lazy stringResourceProvider18 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(18));
    public static final Lazy stringResourceProvider20 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(20));
    public static final Lazy stringResourceProvider21 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(21));
    /**
     * Declared final with no initializer, so the compiler requires exactly one assignment to it in
     * the static block below. Adding a field like this without assigning it there fails to
     * compile, and so does assigning it twice. The stored StringResourceProvider indexes across
     * the class are 0–6, 8, 9, 11–18, 20–22 and 24–29.
     */
    public static final Lazy stringResourceProvider24;
    public static final Lazy stringResourceProvider25;
    public static final Lazy stringResourceProvider26;
    public static final Lazy stringResourceProvider27;
    public static final Lazy stringResourceProvider28;
    public static final Lazy stringResourceProvider29;
    /**
     * ChatListStringProvider fields assigned in the static block. Together with the inline fields
     * for 4, 16 and 28, the stored indexes of that class are 0, 1, 4, 5, 8–10, 13, 15–17, 21 and
     * 23–29.
     */
    public static final Lazy chatListStringProvider1;
    public static final Lazy chatListStringProvider5;
    public static final Lazy chatListStringProvider8;
    public static final Lazy chatListStringProvider9;
    public static final Lazy chatListStringProvider10;
    public static final Lazy chatListStringProvider13;
    public static final Lazy chatListStringProvider15;
    public static final Lazy chatListStringProvider17;
    public static final Lazy chatListStringProvider21;
    public static final Lazy chatListStringProvider23;
    public static final Lazy chatListStringProvider24;
    public static final Lazy chatListStringProvider25;
    public static final Lazy chatListStringProvider26;
    public static final Lazy chatListStringProvider27;
    public static final Lazy chatListStringProvider29;
    /**
     * Fields named after resource ids all wrap ResourceFactory, with the index assigned in the
     * static block. For example, chatListReorderConfirm gets 0 and chatLockIncorrectSecretCode
     * gets 24.
     */
    public static final Lazy chatListReorderConfirm;
    public static final Lazy chatListReorderHint;
    public static final Lazy chatListSave;
    public static final Lazy chatListSearchChats;
    public static final Lazy chatListSectionTitle;
    public static final Lazy chatListSelectedCount;
    public static final Lazy chatListSuggestionFamily;
    public static final Lazy chatListSuggestionFavorites;
    public static final Lazy chatListSuggestionFriends;
    public static final Lazy chatListSuggestionPersonal;
    public static final Lazy chatListSuggestionWork;
    public static final Lazy chatLockEnterSecretCodeHint;
    public static final Lazy chatLockEnterSecretCodeTitle;
    public static final Lazy chatLockForgotClearInfoMessage;
    public static final Lazy chatLockForgotClearInfoTitle;
    public static final Lazy chatLockForgotFinalMessage;
    public static final Lazy chatLockForgotFinalTitle;
    public static final Lazy chatLockForgotSecretCode;
    public static final Lazy chatLockIncorrectSecretCode;
    /**
     * With stringResourceSupplier15 and stringResourceSupplier24 set inline and
     * stringResourceSupplier26 declared further down, these fields store StringResourceSupplier
     * indexes 15 through 27 without a gap.
     */
    public static final Lazy stringResourceSupplier16;
    public static final Lazy stringResourceSupplier17;
    public static final Lazy stringResourceSupplier18;
    public static final Lazy stringResourceSupplier19;
    public static final Lazy stringResourceSupplier20;
    public static final Lazy stringResourceSupplier21;
    public static final Lazy stringResourceSupplier22;
    public static final Lazy stringResourceSupplier23;
    public static final Lazy stringResourceSupplier25;
    public static final Lazy stringResourceSupplier27;
    /**
     * Stored HomeStringResourceProvider indexes are 2–10 and 12–29. Fields for 18 and above are
     * declared in a second group further down but are set the same way.
     */
    public static final Lazy homeStringResourceProvider2;
    public static final Lazy homeStringResourceProvider3;
    public static final Lazy homeStringResourceProvider4;
    public static final Lazy homeStringResourceProvider5;
    public static final Lazy homeStringResourceProvider8;
    public static final Lazy homeStringResourceProvider9;
    public static final Lazy homeStringResourceProvider10;
    public static final Lazy homeStringResourceProvider12;
    public static final Lazy homeStringResourceProvider13;
    public static final Lazy homeStringResourceProvider14;
    public static final Lazy homeStringResourceProvider15;
    public static final Lazy homeStringResourceProvider16;
    public static final Lazy homeStringResourceProvider17;
    public static final Lazy homeStringResourceProvider27;
    public static final Lazy stringResourceProvider8;
    public static final Lazy chatListStringProvider0;
    /**
     * These three wrap ResourceFactory 3, 14 and 25, the string cases whose ids are not prefixed
     * with chat_list or chat_lock.
     */
    public static final Lazy searchHint;
    public static final Lazy selected;
    public static final Lazy selfContactName;
    /**
     * Declared apart from the other StringResourceSupplier fields but initialized the same way,
     * with index 26.
     */
    public static final Lazy stringResourceSupplier26;
    public static final Lazy homeStringResourceProvider18;
    public static final Lazy homeStringResourceProvider20;
    public static final Lazy homeStringResourceProvider21;
    public static final Lazy homeStringResourceProvider22;
    public static final Lazy homeStringResourceProvider23;
    public static final Lazy homeStringResourceProvider24;
    public static final Lazy homeStringResourceProvider25;
    public static final Lazy homeStringResourceProvider26;
    public static final Lazy homeStringResourceProvider28;
    public static final Lazy homeStringResourceProvider29;
    /**
     * Last group of blank finals. The static block assigns them at its very end, finishing with
     * stringResourceProvider13.
     */
    public static final Lazy stringResourceProvider1;
    public static final Lazy stringResourceProvider2;
    public static final Lazy stringResourceProvider3;
    public static final Lazy stringResourceProvider4;
    public static final Lazy stringResourceProvider5;
    public static final Lazy stringResourceProvider6;
    public static final Lazy stringResourceProvider9;
    public static final Lazy stringResourceProvider11;
    public static final Lazy stringResourceProvider13;

    static {
        // Runs after every inline initializer above, top to bottom. If any constructor or lazy
        // call in this block throws, class initialization fails, and every later access to
        // ResourceKeys fails as well, not just the field being read.
        CallItem.ResourceRegistry.lazy(new StringResourceProvider(23));
        stringResourceProvider24 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(24));
        stringResourceProvider25 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(25));
        stringResourceProvider26 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(26));
        stringResourceProvider27 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(27));
        stringResourceProvider28 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(28));
        stringResourceProvider29 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(29));
        // The first stored ChatListStringProvider in this block uses index 1. Index 0 is stored
        // much later, as chatListStringProvider0.
        chatListStringProvider1 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(1));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(2));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(3));
        chatListStringProvider5 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(5));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(6));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(7));
        chatListStringProvider8 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(8));
        chatListStringProvider9 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(9));
        chatListStringProvider10 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(10));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(12));
        chatListStringProvider13 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(13));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(14));
        chatListStringProvider15 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(15));
        chatListStringProvider17 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(17));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(18));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(19));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(20));
        chatListStringProvider21 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(21));
        chatListStringProvider23 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(23));
        chatListStringProvider24 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(24));
        chatListStringProvider25 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(25));
        chatListStringProvider26 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(26));
        chatListStringProvider27 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(27));
        chatListStringProvider29 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(29));
        // ResourceFactory indexes from this point, together with 10 and 22 set inline, cover
        // exactly 0–25. None reaches the drawable cases at 26 and above, so every
        // ResourceFactory-backed field in this class wraps a StringResource.
        chatListReorderConfirm = CallItem.ResourceRegistry.lazy(new ResourceFactory(0));
        CallItem.ResourceRegistry.lazy(new ResourceFactory(1));
        chatListReorderHint = CallItem.ResourceRegistry.lazy(new ResourceFactory(2));
        chatListSave = CallItem.ResourceRegistry.lazy(new ResourceFactory(4));
        chatListSearchChats = CallItem.ResourceRegistry.lazy(new ResourceFactory(5));
        chatListSectionTitle = CallItem.ResourceRegistry.lazy(new ResourceFactory(6));
        chatListSelectedCount = CallItem.ResourceRegistry.lazy(new ResourceFactory(7));
        chatListSuggestionFamily = CallItem.ResourceRegistry.lazy(new ResourceFactory(8));
        chatListSuggestionFavorites = CallItem.ResourceRegistry.lazy(new ResourceFactory(9));
        // Uses 11 rather than 10, because case 10 in invoke is action_unpin.
        chatListSuggestionFriends = CallItem.ResourceRegistry.lazy(new ResourceFactory(11));
        chatListSuggestionPersonal = CallItem.ResourceRegistry.lazy(new ResourceFactory(12));
        chatListSuggestionWork = CallItem.ResourceRegistry.lazy(new ResourceFactory(13));
        CallItem.ResourceRegistry.lazy(new ResourceFactory(15));
        chatLockEnterSecretCodeHint = CallItem.ResourceRegistry.lazy(new ResourceFactory(16));
        chatLockEnterSecretCodeTitle = CallItem.ResourceRegistry.lazy(new ResourceFactory(17));
        chatLockForgotClearInfoMessage = CallItem.ResourceRegistry.lazy(new ResourceFactory(18));
        chatLockForgotClearInfoTitle = CallItem.ResourceRegistry.lazy(new ResourceFactory(19));
        chatLockForgotFinalMessage = CallItem.ResourceRegistry.lazy(new ResourceFactory(20));
        chatLockForgotFinalTitle = CallItem.ResourceRegistry.lazy(new ResourceFactory(21));
        // Uses 23 rather than 22, because case 22 is add_to_list_empty.
        chatLockForgotSecretCode = CallItem.ResourceRegistry.lazy(new ResourceFactory(23));
        chatLockIncorrectSecretCode = CallItem.ResourceRegistry.lazy(new ResourceFactory(24));
        // StringResourceSupplier fields from 16 up, continuing the inline
        // stringResourceSupplier15.
        stringResourceSupplier16 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(16));
        stringResourceSupplier17 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(17));
        stringResourceSupplier18 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(18));
        stringResourceSupplier19 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(19));
        stringResourceSupplier20 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(20));
        stringResourceSupplier21 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(21));
        stringResourceSupplier22 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(22));
        stringResourceSupplier23 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(23));
        stringResourceSupplier25 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(25));
        stringResourceSupplier27 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(27));
        CallItem.ResourceRegistry.lazy(new StringResourceSupplier(28));
        CallItem.ResourceRegistry.lazy(new StringResourceSupplier(29));
        CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(0));
        CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(1));
        // HomeStringResourceProvider fields start at 2 here. Indexes 6 and 7 are skipped because
        // they are already set inline.
        homeStringResourceProvider2 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(2));
        homeStringResourceProvider3 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(3));
        homeStringResourceProvider4 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(4));
        homeStringResourceProvider5 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(5));
        homeStringResourceProvider8 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(8));
        homeStringResourceProvider9 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(9));
        homeStringResourceProvider10 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(10));
        CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(11));
        homeStringResourceProvider12 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(12));
        homeStringResourceProvider13 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(13));
        homeStringResourceProvider14 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(14));
        homeStringResourceProvider15 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(15));
        homeStringResourceProvider16 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(16));
        homeStringResourceProvider17 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(17));
        homeStringResourceProvider27 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(27));
        stringResourceProvider8 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(8));
        CallItem.ResourceRegistry.lazy(new StringResourceProvider(19));
        chatListStringProvider0 = CallItem.ResourceRegistry.lazy(new ChatListStringProvider(0));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(11));
        CallItem.ResourceRegistry.lazy(new ChatListStringProvider(22));
        // Index 3 maps to string:searchHint, whose camelCase id stands apart from the chat_list
        // ids around it in invoke.
        searchHint = CallItem.ResourceRegistry.lazy(new ResourceFactory(3));
        selected = CallItem.ResourceRegistry.lazy(new ResourceFactory(14));
        // Index 25 is the last string case in ResourceFactory.invoke; 26 would already return the
        // about_setting drawable.
        selfContactName = CallItem.ResourceRegistry.lazy(new ResourceFactory(25));
        stringResourceSupplier26 = CallItem.ResourceRegistry.lazy(new StringResourceSupplier(26));
        // HomeStringResourceProvider 18 through 29 are set here, except 19, which is inline, and
        // 27, which is set earlier in this block.
        homeStringResourceProvider18 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(18));
        homeStringResourceProvider20 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(20));
        homeStringResourceProvider21 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(21));
        homeStringResourceProvider22 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(22));
        homeStringResourceProvider23 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(23));
        homeStringResourceProvider24 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(24));
        homeStringResourceProvider25 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(25));
        homeStringResourceProvider26 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(26));
        homeStringResourceProvider28 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(28));
        homeStringResourceProvider29 = CallItem.ResourceRegistry.lazy(new HomeStringResourceProvider(29));
        // StringResourceProvider 1–6, 9, 11 and 13 are filled here. Indexes 0, 8 and 12 onward
        // already have their fields.
        stringResourceProvider1 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(1));
        stringResourceProvider2 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(2));
        stringResourceProvider3 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(3));
        stringResourceProvider4 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(4));
        stringResourceProvider5 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(5));
        stringResourceProvider6 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(6));
        CallItem.ResourceRegistry.lazy(new StringResourceProvider(7));
        stringResourceProvider9 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(9));
        CallItem.ResourceRegistry.lazy(new StringResourceProvider(10));
        stringResourceProvider11 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(11));
        // This is the final assignment in class initialization; once it completes, every blank
        // final field in ResourceKeys holds its wrapper.
        stringResourceProvider13 = CallItem.ResourceRegistry.lazy(new StringResourceProvider(13));
    }
}
