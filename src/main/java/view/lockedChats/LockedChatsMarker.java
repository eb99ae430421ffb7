/*
 * Declares no members, so implementing it adds no behavior or obligations.
 */
package view.lockedChats;

public interface LockedChatsMarker {
}
