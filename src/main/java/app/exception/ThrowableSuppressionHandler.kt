/*
 * Attaches one throwable to another as suppressed, using Throwable.addSuppressed when the SDK
 * level is at least 19 and otherwise calling the parent's a.
 */
package app.exception

import z60.a_2

open class ThrowableSuppressionHandler : a_2() {

    /**
     * A null SDK level passes every check, so runtimes without android.os.Build take the
     * addSuppressed path.
     */
    private val SdkVersionHolder.isSdkAtLeast: (Int) -> Boolean
        get() = { sdkInt == null || sdkInt >= it }

    override fun a(cause: Throwable, exception: Throwable) {
        if (SdkVersionHolder.isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    private object SdkVersionHolder {

        /**
         * SDK_INT read by reflection; null when it cannot be queried or is not positive.
         */
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null] as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
