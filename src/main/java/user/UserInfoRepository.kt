package user

import fr.telrobex.login.core.data.register.local.UserLocalRepository

/**
 * The visitor as the trackers report it: the signed-in user's public id (from the login module's
 * local user) and the login status.
 */
class UserInfoRepository(private val userLocalRepository: UserLocalRepository) {

    fun getUserInfo(): UserInfo {
        val publicId = userLocalRepository.getUser()?.publicId?.takeIf { it.isNotEmpty() }
        return UserInfo(publicId, if (publicId != null) LOGGED_IN else LOGGED_OUT)
    }

    fun fetchUserInfo(): UserInfo = getUserInfo()

    data class UserInfo(val userId: String?, val userStatus: String)

    companion object {
        const val LOGGED_IN = "connecte"
        const val LOGGED_OUT = "non_connecte"
    }
}
