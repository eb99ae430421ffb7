package view.newChat;

import java.util.List;

/**
 * Keeps a shared list initialised to kotlin.collections.CollectionsKt.emptyList(), and volatile publishes any later reassignment to
 * all threads.
 */
public abstract class ChatListDefaults {
    public static volatile List emptyChats = kotlin.collections.CollectionsKt.emptyList();
}
