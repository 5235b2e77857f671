/*
 * Null-safe helper: returns the given Bundle, or a new empty Bundle when it is null.
 */
package app.util5;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BundleUtils {

    @NonNull
    public static final Bundle orEmpty(@Nullable Bundle bundle) {
        return bundle != null ? bundle : new Bundle();
    }
}
