/*
 * Turns a profile response into the domain profile, copying the display name, username, bio and
 * birth date. All other positional fields are filled with null or false.
 */
package app.coroutine

import com.sky.messenger.useraccount.GetUserProfileResponse
import entity.response.ProfileEntity

/** Maps the proto [GetUserProfileResponse] to the domain [ProfileEntity.Profile]. */
internal object ProfileMapper {
    /**
     * Arguments are positional; an empty birthDate becomes null, while displayName, username and
     * bio are copied as they are, even when empty.
     */
    internal fun toProfile(response: GetUserProfileResponse): ProfileEntity.Profile =
        ProfileEntity.Profile(
            response.displayName,
            null,
            null,
            response.username,
            response.bio,
            null,
            null,
            response.birthDate.takeIf { it.isNotEmpty() },
            null,
            null,
            false,
        )
}
