/*
 * A ChatEvent with no data, shared through INSTANCE; equality is by identity.
 */
package chat2;

public final class DefaultChatEvent implements ChatEvent {
    public static final DefaultChatEvent INSTANCE = new DefaultChatEvent();
}
