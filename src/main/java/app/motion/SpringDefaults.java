package app.motion;

import androidx.compose.ui.text.PlatformTextStyle;

public final class SpringDefaults {

    /**
     * Created once at class load; every getSpringSpec call returns this same instance.
     */
    public static final PlatformTextStyle springSpec = new PlatformTextStyle(false);

    public static final PlatformTextStyle getSpringSpec() {
        return springSpec;
    }
}
