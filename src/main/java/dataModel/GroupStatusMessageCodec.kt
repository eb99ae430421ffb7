/*
 * Converts group status actions to and from a JSON envelope that holds an action string and a data
 * object, so group events can travel as message text. encode builds a per-action payload and wraps
 * it under the action's actionName. decode reverses this and returns null for anything it cannot
 * map: text that does not start with a brace, malformed JSON, an unknown action, or missing
 * required fields. The settings helpers are used by both directions, and their defaults match the
 * GroupStatusSettings constructor.
 */
package dataModel

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * JSON layout:
 *
 * Created (initial settings):
 *   {"action":"group.created","data":{"name":"...","description":"...",
 *       "settings":{"editGroupSettings":…,"sendNewMessages":…,
 *                   "addOtherMembers":…,"inviteViaLink":…,
 *                   "joinPolicy":"INVITE_ONLY"}}}
 *
 * Other actions:
 *   • NameChanged          → "group.name_changed"
 *   • DescriptionChanged   → "group.description_changed"
 *   • SettingsUpdated      → "group.settings_updated"
 *   • AvatarChanged        → "group.avatar_changed"
 *   • MemberAdded          → "group.member_added"
 *   • MemberRemoved        → "group.member_removed"
 *   • MemberLeft           → "group.member_left"
 *   • MemberRoleChanged    → "group.member_role_changed"
 *   • OwnershipTransferred → "group.ownership_transferred"
 */
object GroupStatusMessageCodec {

    /**
     * Lenient parsing lets decode accept loosely formatted JSON, such as unquoted strings, rather
     * than rejecting it.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    /* ─── helpers to (de)serialise GroupStatusSettings ─── */

    private fun toJson(settings: GroupStatusSettings): JsonObject = buildJsonObject {
        put("editGroupSettings", settings.editGroupSettings)
        put("sendNewMessages",   settings.sendNewMessages)
        put("addOtherMembers",   settings.addOtherMembers)
        put("inviteViaLink",     settings.inviteViaLink)
        put("joinPolicy",        settings.joinPolicy)
    }

    /**
     * Gives null for a missing key or a JSON null; an object or array value makes jsonPrimitive
     * throw, which the runCatching in decode turns into a null result.
     */
    private fun JsonObject.str(k: String): String? =
        this[k]?.jsonPrimitive?.contentOrNull

    /**
     * A missing or non-boolean flag falls back to the same default the constructor uses, so a
     * settings object of {} decodes to GroupStatusSettings().
     */
    private fun JsonObject.toSettings(): GroupStatusSettings =
        GroupStatusSettings(
            editGroupSettings = this["editGroupSettings"]?.jsonPrimitive
                ?.booleanOrNull ?: false,
            sendNewMessages   = this["sendNewMessages"]?.jsonPrimitive
                ?.booleanOrNull ?: true,
            addOtherMembers   = this["addOtherMembers"]?.jsonPrimitive
                ?.booleanOrNull ?: false,
            inviteViaLink     = this["inviteViaLink"]?.jsonPrimitive
                ?.booleanOrNull ?: false,
            // default to invite-only if key is missing
            joinPolicy        = str("joinPolicy") ?: "INVITE_ONLY"
        )
    /* 1. decode: JSON → GroupStatusAction? ------------------------------------ */

    fun decode(plaintext: String): GroupStatusAction? {

        // Trimming first lets payloads with surrounding whitespace through, and the brace check
        // rejects ordinary chat text cheaply, without throwing.
        val clean = plaintext.trim()
        if (!clean.startsWith("{")) return null

        // Any parse or type error inside the block, for example a data value that is an array,
        // becomes null through getOrNull.
        return runCatching {

            val outer  = json.parseToJsonElement(clean).jsonObject
            // A missing or null action becomes an empty string, which falls through to the else
            // branch and yields null.
            val action = outer["action"]?.jsonPrimitive?.contentOrNull
                ?.trim().orEmpty()
            // Every action, including group.created, needs a data object; without one, decode
            // returns null.
            val data   = outer["data"] as? JsonObject ?: return null

            when (action) {

                /* —— creation —— */
                "group.created" -> GroupStatusAction.Created(
                    name        = data.str("name").orEmpty(),
                    description = data.str("description"),
                    settings   = data["settings"]?.jsonObject
                        ?.toSettings() ?: GroupStatusSettings()
                )

                "group.settings_updated" -> {
                    // Unlike group.created, which falls back to default settings, an update
                    // without a settings object is rejected.
                    val settingsJson = data["settings"] as? JsonObject ?: return null
                    GroupStatusAction.SettingsUpdated(settingsJson.toSettings())
                }

                /* —— membership changes —— */
                "group.member_added" -> {
                    // Entries are trimmed and blank or null ones are dropped, so ["a", " ", null]
                    // gives ["a"]; a non-primitive entry throws and makes the whole decode null.
                    val ids = data["userIds"]?.jsonArray?.mapNotNull {
                        it.jsonPrimitive.contentOrNull?.trim()
                            ?.takeIf(String::isNotBlank)
                    }.orEmpty()
                    // A missing userIds array or one with no usable ids rejects the message.
                    if (ids.isEmpty()) return null
                    GroupStatusAction.MemberAdded(ids)
                }

                "group.member_removed" ->
                    GroupStatusAction.MemberRemoved(
                        data.str("userId")?.takeIf(String::isNotBlank) ?: return null
                    )

                "group.member_left" ->
                    GroupStatusAction.MemberLeft(
                        data.str("userId")?.takeIf(String::isNotBlank) ?: return null
                    )

                "group.member_role_changed" -> {
                    // Both fields must be non-blank, and the role is uppercased so that "admin"
                    // and "ADMIN" decode the same way, matching what encode writes.
                    val userId = data.str("userId")?.takeIf(String::isNotBlank) ?: return null
                    val role = data.str("role")?.takeIf(String::isNotBlank) ?: return null
                    GroupStatusAction.MemberRoleChanged(userId, role.uppercase())
                }

                "group.ownership_transferred" ->
                    GroupStatusAction.OwnershipTransferred(
                        data.str("newOwnerId")?.takeIf(String::isNotBlank) ?: return null
                    )

                /* —— name / avatar / description —— */
                "group.name_changed" ->
                    GroupStatusAction.NameChanged(
                        data.str("name") ?: return null
                    )

                "group.description_changed" ->
                    GroupStatusAction.DescriptionChanged(
                        data.str("description").orEmpty()
                    )

                "group.avatar_changed" ->
                    GroupStatusAction.AvatarChanged(
                        avatarUrl = data.str("avatarUrl").orEmpty()
                    )

                else -> null
            }
        }.getOrNull()
    }

    /* 2. encode: GroupStatusAction → JSON ------------------------------------- */

    fun encode(status: GroupStatusAction): String {

        // Each branch builds only the data object; the action string is added in the wrapper at
        // the end.
        val payload = when (status) {

            is GroupStatusAction.Created -> buildJsonObject {
                put("name", status.name)
                // An empty or null description is left out, so decoding the result gives a null
                // description; an empty string therefore becomes null after a round trip.
                if (status.description?.isNotEmpty() == true)
                    put("description", status.description)
                put("settings", toJson(status.settings))
            }

            is GroupStatusAction.SettingsUpdated -> buildJsonObject {
                put("settings", toJson(status.settings))
            }

            is GroupStatusAction.NameChanged ->
                buildJsonObject { put("name", status.name) }

            is GroupStatusAction.DescriptionChanged ->
                buildJsonObject { put("description", status.description) }

            is GroupStatusAction.AvatarChanged ->
                buildJsonObject { put("avatarUrl", status.avatarUrl) }

            is GroupStatusAction.MemberAdded ->
                buildJsonObject {
                    // Ids are written in list order without filtering, but decode later drops any
                    // blank ones.
                    put("userIds", buildJsonArray {
                        for (id in status.userIds) add(JsonPrimitive(id))
                    })
                }

            is GroupStatusAction.MemberRemoved ->
                buildJsonObject { put("userId", status.userId) }

            is GroupStatusAction.MemberLeft ->
                buildJsonObject { put("userId", status.userId) }

            is GroupStatusAction.MemberRoleChanged ->
                buildJsonObject {
                    put("userId", status.userId)
                    // Uppercased here as well, so the stored role is consistent whichever side
                    // created it.
                    put("role",   status.role.uppercase())
                }

            is GroupStatusAction.OwnershipTransferred ->
                buildJsonObject { put("newOwnerId", status.newOwnerId) }

        }

        // Wrap payload with the action discriminator
        return buildJsonObject {
            // decode only recognises the action strings in its when branches, so actionName must
            // produce one of those for the message to decode.
            put("action", status.actionName)
            put("data",   payload)
        }.toString()
    }
}
