package app.window;

import kotlin.NoWhenBranchMatchedException;

/* Resolves the effective secure flag from the mode and the parent's flag. */
public final class SecureModeResolver {

    /**
     * Only Inherit uses the parent's flag; SecureOn and SecureOff override it either way. A null
     * mode throws NullPointerException before reaching default.
     */
    public static final boolean resolveSecure(SecureMode secureMode, boolean parentSecurePolicy) {
        return switch (secureMode) {
            case Inherit -> parentSecurePolicy;
            case SecureOn -> true;
            case SecureOff -> false;
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
