package app.avatar.repository

/**
 * The users' avatars, loaded ahead of the screens that show them.
 */
interface AvatarCache {
    fun loadAvatars()
}
