/*
 * Holds group permission flags and a join-policy string in the form carried inside status
 * messages, and converts them to and from the domain GroupServiceEntity types. Join policy is kept
 * as free text and mapped to the domain enum only on demand.
 */
package dataModel

import entity.response.GroupServiceEntity

data class GroupStatusSettings(
    val editGroupSettings: Boolean = false,
    val sendNewMessages: Boolean   = true,
    val addOtherMembers: Boolean   = false,
    val inviteViaLink: Boolean     = false,
    val joinPolicy: String         = JOIN_POLICY_INVITE_ONLY
) {

    /**
     * Matching ignores case, so "anyone" and "LINK" both give LINK, and any unrecognised or empty
     * value gives INVITE_ONLY.
     */
    fun toDomainJoinPolicy(): GroupServiceEntity.JoinPolicy =
        when (joinPolicy.uppercase()) {
            "GROUP_JOIN_POLICY_LINK",   "LINK",   "ANYONE" ->
                GroupServiceEntity.JoinPolicy.LINK
            "GROUP_JOIN_POLICY_REQUEST","REQUEST"            ->
                GroupServiceEntity.JoinPolicy.REQUEST
            else                                             ->
                GroupServiceEntity.JoinPolicy.INVITE_ONLY
        }

    companion object {
        /* join policy values */
        const val JOIN_POLICY_INVITE_ONLY = "INVITE_ONLY"
        const val JOIN_POLICY_ANYONE      = "ANYONE"

       fun fromDomain(s: GroupServiceEntity.Settings): GroupStatusSettings =
            GroupStatusSettings(
                editGroupSettings = s.editGroupSettings,
                sendNewMessages   = s.sendNewMessages,
                addOtherMembers   = s.addOtherMembers,
                inviteViaLink     = s.inviteViaLink,
                joinPolicy        = when (s.joinPolicy) {
                    GroupServiceEntity.JoinPolicy.LINK -> JOIN_POLICY_ANYONE
                    GroupServiceEntity.JoinPolicy.REQUEST -> "REQUEST"
                    else                               -> JOIN_POLICY_INVITE_ONLY
                }
            )
    }
}
