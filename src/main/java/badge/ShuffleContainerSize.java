package badge;

import app.state.Composer;
import app.state.ComposerKt;

import o3.Dp;

public final class ShuffleContainerSize {
    public static final ShuffleContainerSize INSTANCE = new ShuffleContainerSize();

    /**
     * Bits of $default mark parameters the caller left out: 1 horizontalExtraPadding, 2
     * horizontalPaddingFraction, 4 titleBottomSpacer, 8 iconSize. Each set bit replaces the passed
     * value with this size's default.
     */
    public final ShuffleContainerSize2 compact(float horizontalExtraPadding, float horizontalPaddingFraction, float titleBottomSpacer, float iconSize, Composer $composer,
                                  int $changed, int $default) {
        $composer.startGroup(-1219400150);
        // Example: $default = 5 (bits 1 and 4) sets horizontalExtraPadding and titleBottomSpacer
        // to 16 dp, keeping the passed fraction and icon size.
        if ((($default & 1) != 0)) {
            horizontalExtraPadding = Dp.fromInt(16);
        }

        if ((($default & 2) != 0)) {
            horizontalPaddingFraction = 0.0F;
        }

        if ((($default & 4) != 0)) {
            titleBottomSpacer = Dp.fromInt(16);
        }

        if ((($default & 8) != 0)) {
            iconSize = Dp.fromInt(28);
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1219400150, $changed, -1, "com.nornenix.design.galaxy.shuffle.GalaxyShuffleContainerSize.compact (ShuffleContainerSize.kt:28)");
        }

        // the remembered size is rebuilt only when one of the inputs changed
        boolean invalid = false;
        // Keys follow parameter order; the fraction is a plain float boxed as is, while the dp
        // values go through Dp.keyOf.
        Object[] keys = new Object[]{Dp.keyOf(horizontalExtraPadding), horizontalPaddingFraction, Dp.keyOf(titleBottomSpacer), Dp.keyOf(iconSize)};
        int i = 0;

        // Uses |= rather than ||, so every changed() call runs on each pass and the calls keep the
        // same count and order.
        for(int count = keys.length; i < count; ++i) {
            Object key = keys[i];
            invalid |= $composer.changed(key);
        }

        Object it = $composer.rememberedValue();
        // The first pass finds the empty marker and builds the value; later passes reuse it unless
        // a key changed.
        if (invalid || it == Composer.Companion.getEmpty()) {
            it = new ShuffleContainerSize2(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize, null);
            $composer.updateRememberedValue(it);
        }

        // The cast relies on this group's remembered slot holding only a ShuffleContainerSize2.
        ShuffleContainerSize2 containerSize = (ShuffleContainerSize2)it;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endGroup();
        return containerSize;
    }

    public final ShuffleContainerSize2 medium(float horizontalExtraPadding, float horizontalPaddingFraction, float titleBottomSpacer, float iconSize, Composer $composer,
                                 int $changed, int $default) {
        $composer.startGroup(1202837976);
        // Same bit layout as compact; only the default values differ.
        if ((($default & 1) != 0)) {
            horizontalExtraPadding = Dp.fromInt(0);
        }

        if ((($default & 2) != 0)) {
            // medium and large default to no extra padding but a padding fraction, 0.10399997 here
            // and 0.23699999 in large; compact uses 16 dp and 0.
            horizontalPaddingFraction = 0.10399997F;
        }

        if ((($default & 4) != 0)) {
            // medium and large share 24 dp spacing and 32 dp icons, against 16 dp and 28 dp in
            // compact.
            titleBottomSpacer = Dp.fromInt(24);
        }

        if ((($default & 8) != 0)) {
            iconSize = Dp.fromInt(32);
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1202837976, $changed, -1, "com.nornenix.design.galaxy.shuffle.GalaxyShuffleContainerSize.medium (ShuffleContainerSize.kt:49)");
        }

        // the remembered size is rebuilt only when one of the inputs changed
        boolean invalid = false;
        Object[] keys = new Object[]{Dp.keyOf(horizontalExtraPadding), horizontalPaddingFraction, Dp.keyOf(titleBottomSpacer), Dp.keyOf(iconSize)};
        int i = 0;

        for(int count = keys.length; i < count; ++i) {
            Object key = keys[i];
            invalid |= $composer.changed(key);
        }

        Object it = $composer.rememberedValue();
        if (invalid || it == Composer.Companion.getEmpty()) {
            it = new ShuffleContainerSize2(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize, null);
            $composer.updateRememberedValue(it);
        }

        ShuffleContainerSize2 containerSize = (ShuffleContainerSize2)it;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endGroup();
        return containerSize;
    }

    public final ShuffleContainerSize2 large(float horizontalExtraPadding, float horizontalPaddingFraction, float titleBottomSpacer, float iconSize, Composer $composer,
                                int $changed, int $default) {
        $composer.startGroup(-587389246);
        if ((($default & 1) != 0)) {
            horizontalExtraPadding = Dp.fromInt(0);
        }

        if ((($default & 2) != 0)) {
            horizontalPaddingFraction = 0.23699999F;
        }

        if ((($default & 4) != 0)) {
            titleBottomSpacer = Dp.fromInt(24);
        }

        if ((($default & 8) != 0)) {
            iconSize = Dp.fromInt(32);
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-587389246, $changed, -1, "com.nornenix.design.galaxy.shuffle.GalaxyShuffleContainerSize.large (ShuffleContainerSize.kt:69)");
        }

        // the remembered size is rebuilt only when one of the inputs changed
        boolean invalid = false;
        Object[] keys = new Object[]{Dp.keyOf(horizontalExtraPadding), horizontalPaddingFraction, Dp.keyOf(titleBottomSpacer), Dp.keyOf(iconSize)};
        int i = 0;

        for(int count = keys.length; i < count; ++i) {
            Object key = keys[i];
            invalid |= $composer.changed(key);
        }

        Object it = $composer.rememberedValue();
        if (invalid || it == Composer.Companion.getEmpty()) {
            it = new ShuffleContainerSize2(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize, null);
            $composer.updateRememberedValue(it);
        }

        ShuffleContainerSize2 containerSize = (ShuffleContainerSize2)it;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endGroup();
        return containerSize;
    }
}
