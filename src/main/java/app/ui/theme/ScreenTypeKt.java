package app.ui.theme;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ScreenTypeKt {
    /**
     * Builds a ScreenType from the current configuration. Its third field is the width class in
     * Portrait and the height class in Landscape.
     */
    public static final ScreenType rememberScreenInfo(Composer composer, int changed) {
        composer.startReplaceableGroup(-837914065);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-837914065, changed, -1, "com.nornenix.design.galaxy.common.rememberScreenInfo (ScreenType.kt:9)");
        }
        Configuration configuration = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());

        // The remembered state is rebuilt when the configuration changes, so the stored width does
        // not lag behind a rotation or resize.
        boolean invalid = (composer.changed(configuration));
        Object remembered = (composer.rememberedValue());
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            Object mutableStateOf = f1.n3_2.h(configuration.screenWidthDp, null, 2, null);
            remembered = (mutableStateOf);
            composer.updateRememberedValue(remembered);
        }

        MutableState widthDp = (MutableState) (remembered);

        // The second value checks the configuration again in its own slot. Both checks must stay
        // in this order.
        invalid = (composer.changed(configuration));
        remembered = (composer.rememberedValue());
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            Object mutableStateOf2 = f1.n3_2.h(configuration.screenHeightDp, null, 2, null);
            remembered = (mutableStateOf2);
            composer.updateRememberedValue(remembered);
        }
        MutableState heightDp = (MutableState) (remembered);
        // This reads the configuration directly rather than the remembered state. A square screen
        // counts as Portrait.
        ScreenOrientation screenOrientation = configuration.screenWidthDp > configuration.screenHeightDp ? ScreenOrientation.Landscape : ScreenOrientation.Portrait;

        ScreenType.WindowSize widthType = getWidthDp(widthDp) < 600 ? ScreenType.WindowSize.Compact.INSTANCE : getWidthDp(widthDp) < 840 ? ScreenType.WindowSize.Expanded.INSTANCE : ScreenType.WindowSize.Medium.INSTANCE;

        ScreenType.WindowSize heightType = getHeightDp(heightDp) < 480 ? ScreenType.WindowSize.Compact.INSTANCE : getHeightDp(heightDp) < 600 ? ScreenType.WindowSize.Expanded.INSTANCE : ScreenType.WindowSize.Medium.INSTANCE;

        // In either orientation this picks the class of the shorter side.
        switch (screenOrientation) {
            case Portrait:
                remembered = widthType;
                break;
            case Landscape:
            default:
                remembered = heightType;
                break;
        }

        ScreenType screenType = new ScreenType(widthType, heightType, (ScreenType.WindowSize) remembered, screenOrientation);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return screenType;
    }

    /**
     * The value is unboxed, so a null state value throws a NullPointerException.
     */
    public static final int getWidthDp(MutableState<Integer> mutableIntState) {
        return mutableIntState.getValue();
    }

    public static final int getHeightDp(MutableState<Integer> mutableIntState) {
        return mutableIntState.getValue();
    }
}
