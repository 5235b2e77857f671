// Stand-in for the Didomi consent SDK (not served by the registry): only the members the app calls.
package io.didomi.sdk

/** The user's choice per vendor and per purpose, as currentUserStatus gives it. */
class CurrentUserStatus(val vendors: Map<String, Status>, val purposes: Map<String, Status>) {
    class Status(val id: String, val enabled: Boolean)
}

/** The user's choice as userStatus gives it: the purposes globally enabled and disabled. */
class UserStatus(val purposes: Purposes) {
    class Purposes(val global: Ids)
    class Ids(val enabled: Set<String>, val disabled: Set<String>)
}
