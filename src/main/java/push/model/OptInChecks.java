/*
 * Static helpers that test flag values on a CommentTitleFormatter through its hasFlags method. The
 * Kotlin-style receiver names come from extension functions. isOptedOut delegates to the
 * single-value check for 64, and isOptedIn delegates to the two-value check for 64 and 32.
 */
package push.model;

import org.jetbrains.annotations.NotNull;

public final class OptInChecks {
    public static final boolean checkOptInFlag(@NotNull final app.util.CommentTitleFormatter $this$checkOptInFlag) {
        return $this$checkOptInFlag.hasFlags(64);
    }
    public static final boolean checkOptInFlags(@NotNull final app.util.CommentTitleFormatter $this$checkOptInFlags) {
        // Whether both values or either one must be present is decided by hasFlags itself.
        return $this$checkOptInFlags.hasFlags(64, 32);
    }
    
    public static final boolean isOptedOut(@NotNull final app.util.CommentTitleFormatter $this$isOptedOut) {
        return checkOptInFlag($this$isOptedOut);
    }
    
    public static final boolean isOptedIn(@NotNull final app.util.CommentTitleFormatter $this$isOptedIn) {
        return checkOptInFlags($this$isOptedIn);
    }
}
