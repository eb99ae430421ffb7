package view.newChat;

import java.util.List;

/**
 * Keeps a shared list initialised to D5.D_2.e, and volatile publishes any later reassignment to
 * all threads.
 */
public abstract class ChatListDefaults {
    public static volatile List emptyChats = D5.D_2.e;
}
