/*
 * Maps a media host app's package name to a known host, falling back to DEFAULT.
 */
package app.automotive

internal enum class AutoHostApp(val packages: List<String>) {
    DEFAULT(
        listOf(
            "com.android.car.media",
            "com.android.car.carlauncher",
        ),
    ),
    BMW(listOf("com.bmwgroup.apinext.mediaapp")),
    ;

    companion object {
        /**
         * A null or unlisted package also yields DEFAULT.
         */
        fun fromPackage(packageName: String?): AutoHostApp =
            values().firstOrNull { it.packages.contains(packageName) } ?: DEFAULT
    }
}
