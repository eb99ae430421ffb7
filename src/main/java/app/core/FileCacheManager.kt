package app.core

import android.content.Context

/** The app's profile picture cache: the avatar files kept under files/profile_avatars. */
class FileCacheManager(context: Context) : ProfileAvatarStore by AvatarFileStore(FileUtils(context))
