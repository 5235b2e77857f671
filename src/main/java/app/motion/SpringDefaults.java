package app.motion;

import androidx.compose.ui.text.PlatformTextStyle;

public final class SpringDefaults {

    /**
     * Created once at class load; every getPlatformTextStyle call returns this same instance.
     */
    public static final PlatformTextStyle platformTextStyle = new PlatformTextStyle(false);

    public static final PlatformTextStyle getPlatformTextStyle() {
        return platformTextStyle;
    }
}
