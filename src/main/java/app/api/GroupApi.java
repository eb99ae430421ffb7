/*
 * Declares group administration calls for creating, updating and deleting groups, changing
 * membership and roles, and clearing or deleting messages. Every call except createGroup is keyed
 * by groupId, and each uses the Kotlin suspend calling shape of a trailing Continuation and an
 * Object return.
 */
package app.api;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Group management API operations.
 */
public interface GroupApi {

    Object createGroup(
            String name,
            String description,
            String avatarUrl,
            List<String> memberPhones,
            Continuation continuation);

    /**
     * Unlike createGroup, avatarUrl comes before name here, and both are Strings, so swapped
     * arguments still compile.
     */
    Object updateGroup(
            String groupId,
            String avatarUrl,
            String name,
            Continuation continuation);

    Object deleteGroup(
            String groupId,
            Continuation continuation);

    /**
     * Members are added by phone number but removed or re-roled by userId, so a caller needs both
     * identifiers for the same person.
     */
    Object addMembers(
            String groupId,
            List<String> memberPhones,
            Continuation continuation);

    Object getGroupMembers(
            String groupId,
            Continuation continuation);

    Object deleteMember(
            String groupId,
            String userId,
            Continuation continuation);

    Object leaveGroup(
            String groupId,
            Continuation continuation);

    Object changeRole(
            String groupId,
            String userId,
            Continuation continuation);

    Object clearGroupChat(
            String groupId,
            Continuation continuation);

    Object deleteGroupMessages(
            String groupId,
            List<String> messageIds,
            String mode,
            Continuation continuation);
}
