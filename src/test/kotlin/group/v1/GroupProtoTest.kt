/*
 * Checks the generated group.v1 messages. A member list passes through bytes and the parser
 * unchanged, and a role change request encodes to exactly the bytes the server's field numbers
 * give.
 */
package group.v1

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class GroupProtoTest {
    @Test
    fun listMembersResponseRoundTripsThroughItsParser() {
        val response = ListMembersResponse.newBuilder()
            .addMembers(GroupMember.newBuilder().setUserId("u1").setRole(GroupMemberRole.OWNER).build())
            .addMembers(GroupMember.newBuilder().setUserId("u2").setRole(GroupMemberRole.MEMBER).build())
            .setTotalCount(2)
            .build()

        val parsed = ListMembersResponse.parser().parseFrom(response.toByteArray())

        assertEquals(response, parsed)
        assertEquals(listOf("u1", "u2"), parsed.membersList.map { it.userId })
        assertEquals(GroupMemberRole.OWNER, parsed.getMembers(0).role)
    }

    @Test
    fun changeMemberRoleRequestUsesTheServersFieldNumbers() {
        // group.proto: string groupId = 1; string userId = 2; GroupMemberRole newRole = 3 (ADMIN = 2).
        val request = ChangeMemberRoleRequest.newBuilder().setGroupId("g").setUserId("u").setNewRole(GroupMemberRole.ADMIN).build()
        // Each tag is the field number times 8 plus the wire type. That gives 1·8 + 2 = 0x0a and
        // 2·8 + 2 = 0x12 for the length-delimited strings, and 3·8 + 0 = 0x18 for the varint enum.
        // Each string is preceded by its length, 1.
        val wire = byteArrayOf(0x0a, 1, 'g'.code.toByte(), 0x12, 1, 'u'.code.toByte(), 0x18, 2)

        assertArrayEquals(wire, request.toByteArray())
        assertEquals(GroupMemberRole.ADMIN, ChangeMemberRoleRequest.parseFrom(wire).newRole)
    }
}
