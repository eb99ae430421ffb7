/*
 * Holds one Lazy per stored provider index, each built by passing a provider object with a fixed
 * index to LazyKt.lazy. Fields named after a resource id wrap a ResourceFactory
 * whose invoke maps that index to the id. The other fields wrap StringResourceSupplier,
 * StringResourceProvider, ChatListStringProvider or BottomNavIndexes instances and are
 * named by class and index. All fields are set during class initialization: first the inline
 * initializers in declaration order, then the static block, so the first read of any field builds
 * every wrapper in the class.
 */
package app.home.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/** Lazily created resources of the home and profile features. */
public abstract class ResourceKeys {
    /**
     * Inline initializers like this one run before the static block, in the order they are
     * written. Each field name encodes the provider class and index, so stringResourceSupplier15
     * wraps StringResourceSupplier(15). Keep name and argument in step when editing, because
     * nothing checks one against the other.
     */
    public static final Lazy<StringResource> stringResourceSupplier15 = LazyKt.lazy(new StringResourceSupplier(15));
    public static final Lazy<StringResource> stringResourceProvider22 = LazyKt.lazy(new StringResourceProvider(22));
    public static final Lazy<StringResource> chatListStringProvider4 = LazyKt.lazy(new ChatListStringProvider(4));
    public static final Lazy<StringResource> chatListStringProvider16 = LazyKt.lazy(new ChatListStringProvider(16));
    public static final Lazy<StringResource> chatListStringProvider28 = LazyKt.lazy(new ChatListStringProvider(28));
    /**
     * Trace: actionUnpin wraps ResourceFactory(10). When that factory's invoke runs, it takes case
     * 10 and yields a StringResource with id string:action_unpin, one en entry and one
     * default-locale entry.
     */
    public static final Lazy<StringResource> actionUnpin = LazyKt.lazy(new ResourceFactory(10));
    /**
     * ResourceFactory(22) resolves to string:add_to_list_empty, not to a chat_lock string, because
     * the numbering in invoke is not alphabetical.
     */
    public static final Lazy<StringResource> addToListEmpty = LazyKt.lazy(new ResourceFactory(22));
    public static final Lazy<StringResource> stringResourceSupplier24 = LazyKt.lazy(new StringResourceSupplier(24));
    /**
     * BottomNavIndexes 6, 7 and 19 are the only indexes of that class assigned inline;
     * the rest are assigned in the static block.
     */
    public static final Lazy<StringResource> homeStringResourceProvider6 = LazyKt.lazy(new BottomNavIndexes(6));
    public static final Lazy<StringResource> homeStringResourceProvider19 = LazyKt.lazy(new BottomNavIndexes(19));
    public static final Lazy<StringResource> homeStringResourceProvider7 = LazyKt.lazy(new BottomNavIndexes(7));
    /**
     * StringResourceProvider and the other provider classes are each constructed with their own
     * index. Index 0 here is not tied to case 0 of ResourceFactory.invoke.
     */
    public static final Lazy<StringResource> stringResourceProvider0 = LazyKt.lazy(new StringResourceProvider(0));
    public static final Lazy<StringResource> stringResourceProvider12 = LazyKt.lazy(new StringResourceProvider(12));
    public static final Lazy<StringResource> stringResourceProvider14 = LazyKt.lazy(new StringResourceProvider(14));
    public static final Lazy<StringResource> stringResourceProvider15 = LazyKt.lazy(new StringResourceProvider(15));
    public static final Lazy<StringResource> stringResourceProvider16 = LazyKt.lazy(new StringResourceProvider(16));
    public static final Lazy<StringResource> stringResourceProvider17 = LazyKt.lazy(new StringResourceProvider(17));
    public static final Lazy<StringResource> stringResourceProvider18 = LazyKt.lazy(new StringResourceProvider(18));
    public static final Lazy<StringResource> stringResourceProvider20 = LazyKt.lazy(new StringResourceProvider(20));
    public static final Lazy<StringResource> stringResourceProvider21 = LazyKt.lazy(new StringResourceProvider(21));
    /**
     * Declared final with no initializer, so the compiler requires exactly one assignment to it in
     * the static block below. Adding a field like this without assigning it there fails to
     * compile, and so does assigning it twice. The stored StringResourceProvider indexes across
     * the class are 0–6, 8, 9, 11–18, 20–22 and 24–29.
     */
    public static final Lazy<StringResource> stringResourceProvider24;
    public static final Lazy<StringResource> stringResourceProvider25;
    public static final Lazy<StringResource> stringResourceProvider26;
    public static final Lazy<StringResource> stringResourceProvider27;
    public static final Lazy<StringResource> stringResourceProvider28;
    public static final Lazy<StringResource> stringResourceProvider29;
    /**
     * ChatListStringProvider fields assigned in the static block. Together with the inline fields
     * for 4, 16 and 28, the stored indexes of that class are 0, 1, 4, 5, 8–10, 13, 15–17, 21 and
     * 23–29.
     */
    public static final Lazy<StringResource> chatListStringProvider1;
    public static final Lazy<StringResource> chatListStringProvider5;
    public static final Lazy<StringResource> chatListStringProvider8;
    public static final Lazy<StringResource> chatListStringProvider9;
    public static final Lazy<StringResource> chatListStringProvider10;
    public static final Lazy<StringResource> chatListStringProvider13;
    public static final Lazy<StringResource> chatListStringProvider15;
    public static final Lazy<StringResource> chatListStringProvider17;
    public static final Lazy<StringResource> chatListStringProvider21;
    public static final Lazy<StringResource> chatListStringProvider23;
    public static final Lazy<StringResource> chatListStringProvider24;
    public static final Lazy<StringResource> chatListStringProvider25;
    public static final Lazy<StringResource> chatListStringProvider26;
    public static final Lazy<StringResource> chatListStringProvider27;
    public static final Lazy<StringResource> chatListStringProvider29;
    /**
     * Fields named after resource ids all wrap ResourceFactory, with the index assigned in the
     * static block. For example, chatListReorderConfirm gets 0 and chatLockIncorrectSecretCode
     * gets 24.
     */
    public static final Lazy<StringResource> chatListReorderConfirm;
    public static final Lazy<StringResource> chatListReorderHint;
    public static final Lazy<StringResource> chatListSave;
    public static final Lazy<StringResource> chatListSearchChats;
    public static final Lazy<StringResource> chatListSectionTitle;
    public static final Lazy<StringResource> chatListSelectedCount;
    public static final Lazy<StringResource> chatListSuggestionFamily;
    public static final Lazy<StringResource> chatListSuggestionFavorites;
    public static final Lazy<StringResource> chatListSuggestionFriends;
    public static final Lazy<StringResource> chatListSuggestionPersonal;
    public static final Lazy<StringResource> chatListSuggestionWork;
    public static final Lazy<StringResource> chatLockEnterSecretCodeHint;
    public static final Lazy<StringResource> chatLockEnterSecretCodeTitle;
    public static final Lazy<StringResource> chatLockForgotClearInfoMessage;
    public static final Lazy<StringResource> chatLockForgotClearInfoTitle;
    public static final Lazy<StringResource> chatLockForgotFinalMessage;
    public static final Lazy<StringResource> chatLockForgotFinalTitle;
    public static final Lazy<StringResource> chatLockForgotSecretCode;
    public static final Lazy<StringResource> chatLockIncorrectSecretCode;
    /**
     * With stringResourceSupplier15 and stringResourceSupplier24 set inline and
     * stringResourceSupplier26 declared further down, these fields store StringResourceSupplier
     * indexes 15 through 27 without a gap.
     */
    public static final Lazy<StringResource> stringResourceSupplier16;
    public static final Lazy<StringResource> stringResourceSupplier17;
    public static final Lazy<StringResource> stringResourceSupplier18;
    public static final Lazy<StringResource> stringResourceSupplier19;
    public static final Lazy<StringResource> stringResourceSupplier20;
    public static final Lazy<StringResource> stringResourceSupplier21;
    public static final Lazy<StringResource> stringResourceSupplier22;
    public static final Lazy<StringResource> stringResourceSupplier23;
    public static final Lazy<StringResource> stringResourceSupplier25;
    public static final Lazy<StringResource> stringResourceSupplier27;
    /**
     * Stored BottomNavIndexes indexes are 2–10 and 12–29. Fields for 18 and above are
     * declared in a second group further down but are set the same way.
     */
    public static final Lazy<StringResource> homeStringResourceProvider2;
    public static final Lazy<StringResource> homeStringResourceProvider3;
    public static final Lazy<StringResource> homeStringResourceProvider4;
    public static final Lazy<StringResource> homeStringResourceProvider5;
    public static final Lazy<StringResource> homeStringResourceProvider8;
    public static final Lazy<StringResource> homeStringResourceProvider9;
    public static final Lazy<StringResource> homeStringResourceProvider10;
    public static final Lazy<StringResource> homeStringResourceProvider12;
    public static final Lazy<StringResource> homeStringResourceProvider13;
    public static final Lazy<StringResource> homeStringResourceProvider14;
    public static final Lazy<StringResource> homeStringResourceProvider15;
    public static final Lazy<StringResource> homeStringResourceProvider16;
    public static final Lazy<StringResource> homeStringResourceProvider17;
    public static final Lazy<StringResource> homeStringResourceProvider27;
    public static final Lazy<StringResource> stringResourceProvider8;
    public static final Lazy<StringResource> chatListStringProvider0;
    /**
     * These three wrap ResourceFactory 3, 14 and 25, the string cases whose ids are not prefixed
     * with chat_list or chat_lock.
     */
    public static final Lazy<StringResource> searchHint;
    public static final Lazy<StringResource> selected;
    public static final Lazy<StringResource> selfContactName;
    /**
     * Declared apart from the other StringResourceSupplier fields but initialized the same way,
     * with index 26.
     */
    public static final Lazy<StringResource> stringResourceSupplier26;
    public static final Lazy<StringResource> homeStringResourceProvider18;
    public static final Lazy<StringResource> homeStringResourceProvider20;
    public static final Lazy<StringResource> homeStringResourceProvider21;
    public static final Lazy<StringResource> homeStringResourceProvider22;
    public static final Lazy<StringResource> homeStringResourceProvider23;
    public static final Lazy<StringResource> homeStringResourceProvider24;
    public static final Lazy<StringResource> homeStringResourceProvider25;
    public static final Lazy<StringResource> homeStringResourceProvider26;
    public static final Lazy<StringResource> homeStringResourceProvider28;
    public static final Lazy<StringResource> homeStringResourceProvider29;
    /**
     * Last group of blank finals. The static block assigns them at its very end, finishing with
     * stringResourceProvider13.
     */
    public static final Lazy<StringResource> stringResourceProvider1;
    public static final Lazy<StringResource> stringResourceProvider2;
    public static final Lazy<StringResource> stringResourceProvider3;
    public static final Lazy<StringResource> stringResourceProvider4;
    public static final Lazy<StringResource> stringResourceProvider5;
    public static final Lazy<StringResource> stringResourceProvider6;
    public static final Lazy<StringResource> stringResourceProvider9;
    public static final Lazy<StringResource> stringResourceProvider11;
    public static final Lazy<StringResource> stringResourceProvider13;

    static {
        // Runs after every inline initializer above, top to bottom. If any constructor or lazy
        // call in this block throws, class initialization fails, and every later access to
        // ResourceKeys fails as well, not just the field being read.
        LazyKt.lazy(new StringResourceProvider(23));
        stringResourceProvider24 = LazyKt.lazy(new StringResourceProvider(24));
        stringResourceProvider25 = LazyKt.lazy(new StringResourceProvider(25));
        stringResourceProvider26 = LazyKt.lazy(new StringResourceProvider(26));
        stringResourceProvider27 = LazyKt.lazy(new StringResourceProvider(27));
        stringResourceProvider28 = LazyKt.lazy(new StringResourceProvider(28));
        stringResourceProvider29 = LazyKt.lazy(new StringResourceProvider(29));
        // The first stored ChatListStringProvider in this block uses index 1. Index 0 is stored
        // much later, as chatListStringProvider0.
        chatListStringProvider1 = LazyKt.lazy(new ChatListStringProvider(1));
        LazyKt.lazy(new ChatListStringProvider(2));
        LazyKt.lazy(new ChatListStringProvider(3));
        chatListStringProvider5 = LazyKt.lazy(new ChatListStringProvider(5));
        LazyKt.lazy(new ChatListStringProvider(6));
        LazyKt.lazy(new ChatListStringProvider(7));
        chatListStringProvider8 = LazyKt.lazy(new ChatListStringProvider(8));
        chatListStringProvider9 = LazyKt.lazy(new ChatListStringProvider(9));
        chatListStringProvider10 = LazyKt.lazy(new ChatListStringProvider(10));
        LazyKt.lazy(new ChatListStringProvider(12));
        chatListStringProvider13 = LazyKt.lazy(new ChatListStringProvider(13));
        LazyKt.lazy(new ChatListStringProvider(14));
        chatListStringProvider15 = LazyKt.lazy(new ChatListStringProvider(15));
        chatListStringProvider17 = LazyKt.lazy(new ChatListStringProvider(17));
        LazyKt.lazy(new ChatListStringProvider(18));
        LazyKt.lazy(new ChatListStringProvider(19));
        LazyKt.lazy(new ChatListStringProvider(20));
        chatListStringProvider21 = LazyKt.lazy(new ChatListStringProvider(21));
        chatListStringProvider23 = LazyKt.lazy(new ChatListStringProvider(23));
        chatListStringProvider24 = LazyKt.lazy(new ChatListStringProvider(24));
        chatListStringProvider25 = LazyKt.lazy(new ChatListStringProvider(25));
        chatListStringProvider26 = LazyKt.lazy(new ChatListStringProvider(26));
        chatListStringProvider27 = LazyKt.lazy(new ChatListStringProvider(27));
        chatListStringProvider29 = LazyKt.lazy(new ChatListStringProvider(29));
        // ResourceFactory indexes from this point, together with 10 and 22 set inline, cover
        // exactly 0–25. None reaches the drawable cases at 26 and above, so every
        // ResourceFactory-backed field in this class wraps a StringResource.
        chatListReorderConfirm = LazyKt.lazy(new ResourceFactory(0));
        LazyKt.lazy(new ResourceFactory(1));
        chatListReorderHint = LazyKt.lazy(new ResourceFactory(2));
        chatListSave = LazyKt.lazy(new ResourceFactory(4));
        chatListSearchChats = LazyKt.lazy(new ResourceFactory(5));
        chatListSectionTitle = LazyKt.lazy(new ResourceFactory(6));
        chatListSelectedCount = LazyKt.lazy(new ResourceFactory(7));
        chatListSuggestionFamily = LazyKt.lazy(new ResourceFactory(8));
        chatListSuggestionFavorites = LazyKt.lazy(new ResourceFactory(9));
        // Uses 11 rather than 10, because case 10 in invoke is action_unpin.
        chatListSuggestionFriends = LazyKt.lazy(new ResourceFactory(11));
        chatListSuggestionPersonal = LazyKt.lazy(new ResourceFactory(12));
        chatListSuggestionWork = LazyKt.lazy(new ResourceFactory(13));
        LazyKt.lazy(new ResourceFactory(15));
        chatLockEnterSecretCodeHint = LazyKt.lazy(new ResourceFactory(16));
        chatLockEnterSecretCodeTitle = LazyKt.lazy(new ResourceFactory(17));
        chatLockForgotClearInfoMessage = LazyKt.lazy(new ResourceFactory(18));
        chatLockForgotClearInfoTitle = LazyKt.lazy(new ResourceFactory(19));
        chatLockForgotFinalMessage = LazyKt.lazy(new ResourceFactory(20));
        chatLockForgotFinalTitle = LazyKt.lazy(new ResourceFactory(21));
        // Uses 23 rather than 22, because case 22 is add_to_list_empty.
        chatLockForgotSecretCode = LazyKt.lazy(new ResourceFactory(23));
        chatLockIncorrectSecretCode = LazyKt.lazy(new ResourceFactory(24));
        // StringResourceSupplier fields from 16 up, continuing the inline
        // stringResourceSupplier15.
        stringResourceSupplier16 = LazyKt.lazy(new StringResourceSupplier(16));
        stringResourceSupplier17 = LazyKt.lazy(new StringResourceSupplier(17));
        stringResourceSupplier18 = LazyKt.lazy(new StringResourceSupplier(18));
        stringResourceSupplier19 = LazyKt.lazy(new StringResourceSupplier(19));
        stringResourceSupplier20 = LazyKt.lazy(new StringResourceSupplier(20));
        stringResourceSupplier21 = LazyKt.lazy(new StringResourceSupplier(21));
        stringResourceSupplier22 = LazyKt.lazy(new StringResourceSupplier(22));
        stringResourceSupplier23 = LazyKt.lazy(new StringResourceSupplier(23));
        stringResourceSupplier25 = LazyKt.lazy(new StringResourceSupplier(25));
        stringResourceSupplier27 = LazyKt.lazy(new StringResourceSupplier(27));
        LazyKt.lazy(new StringResourceSupplier(28));
        LazyKt.lazy(new StringResourceSupplier(29));
        LazyKt.lazy(new BottomNavIndexes(0));
        LazyKt.lazy(new BottomNavIndexes(1));
        // BottomNavIndexes fields start at 2 here. Indexes 6 and 7 are skipped because
        // they are already set inline.
        homeStringResourceProvider2 = LazyKt.lazy(new BottomNavIndexes(2));
        homeStringResourceProvider3 = LazyKt.lazy(new BottomNavIndexes(3));
        homeStringResourceProvider4 = LazyKt.lazy(new BottomNavIndexes(4));
        homeStringResourceProvider5 = LazyKt.lazy(new BottomNavIndexes(5));
        homeStringResourceProvider8 = LazyKt.lazy(new BottomNavIndexes(8));
        homeStringResourceProvider9 = LazyKt.lazy(new BottomNavIndexes(9));
        homeStringResourceProvider10 = LazyKt.lazy(new BottomNavIndexes(10));
        LazyKt.lazy(new BottomNavIndexes(11));
        homeStringResourceProvider12 = LazyKt.lazy(new BottomNavIndexes(12));
        homeStringResourceProvider13 = LazyKt.lazy(new BottomNavIndexes(13));
        homeStringResourceProvider14 = LazyKt.lazy(new BottomNavIndexes(14));
        homeStringResourceProvider15 = LazyKt.lazy(new BottomNavIndexes(15));
        homeStringResourceProvider16 = LazyKt.lazy(new BottomNavIndexes(16));
        homeStringResourceProvider17 = LazyKt.lazy(new BottomNavIndexes(17));
        homeStringResourceProvider27 = LazyKt.lazy(new BottomNavIndexes(27));
        stringResourceProvider8 = LazyKt.lazy(new StringResourceProvider(8));
        LazyKt.lazy(new StringResourceProvider(19));
        chatListStringProvider0 = LazyKt.lazy(new ChatListStringProvider(0));
        LazyKt.lazy(new ChatListStringProvider(11));
        LazyKt.lazy(new ChatListStringProvider(22));
        // Index 3 maps to string:searchHint, whose camelCase id stands apart from the chat_list
        // ids around it in invoke.
        searchHint = LazyKt.lazy(new ResourceFactory(3));
        selected = LazyKt.lazy(new ResourceFactory(14));
        // Index 25 is the last string case in ResourceFactory.invoke; 26 would already return the
        // about_setting drawable.
        selfContactName = LazyKt.lazy(new ResourceFactory(25));
        stringResourceSupplier26 = LazyKt.lazy(new StringResourceSupplier(26));
        // BottomNavIndexes 18 through 29 are set here, except 19, which is inline, and
        // 27, which is set earlier in this block.
        homeStringResourceProvider18 = LazyKt.lazy(new BottomNavIndexes(18));
        homeStringResourceProvider20 = LazyKt.lazy(new BottomNavIndexes(20));
        homeStringResourceProvider21 = LazyKt.lazy(new BottomNavIndexes(21));
        homeStringResourceProvider22 = LazyKt.lazy(new BottomNavIndexes(22));
        homeStringResourceProvider23 = LazyKt.lazy(new BottomNavIndexes(23));
        homeStringResourceProvider24 = LazyKt.lazy(new BottomNavIndexes(24));
        homeStringResourceProvider25 = LazyKt.lazy(new BottomNavIndexes(25));
        homeStringResourceProvider26 = LazyKt.lazy(new BottomNavIndexes(26));
        homeStringResourceProvider28 = LazyKt.lazy(new BottomNavIndexes(28));
        homeStringResourceProvider29 = LazyKt.lazy(new BottomNavIndexes(29));
        // StringResourceProvider 1–6, 9, 11 and 13 are filled here. Indexes 0, 8 and 12 onward
        // already have their fields.
        stringResourceProvider1 = LazyKt.lazy(new StringResourceProvider(1));
        stringResourceProvider2 = LazyKt.lazy(new StringResourceProvider(2));
        stringResourceProvider3 = LazyKt.lazy(new StringResourceProvider(3));
        stringResourceProvider4 = LazyKt.lazy(new StringResourceProvider(4));
        stringResourceProvider5 = LazyKt.lazy(new StringResourceProvider(5));
        stringResourceProvider6 = LazyKt.lazy(new StringResourceProvider(6));
        LazyKt.lazy(new StringResourceProvider(7));
        stringResourceProvider9 = LazyKt.lazy(new StringResourceProvider(9));
        LazyKt.lazy(new StringResourceProvider(10));
        stringResourceProvider11 = LazyKt.lazy(new StringResourceProvider(11));
        // This is the final assignment in class initialization; once it completes, every blank
        // final field in ResourceKeys holds its wrapper.
        stringResourceProvider13 = LazyKt.lazy(new StringResourceProvider(13));
    }
}
