package app.cardfolder2;

import badge.ShuffleSize;
import app.state.l_2;
import app.state.o_2;
import o3.h_2;

/**
 * The compact, medium and large presets differ only in their default values. The remembering logic
 * is identical in all three, so keep them in step.
 */
public final class CardFolderSize2 {
    public static final CardFolderSize2 instance = new CardFolderSize2();

    public final CardFolderSize compact(
            float width,
            float height,
            float cornerRadius,
            float spacing,
            ShuffleSize shuffleSize,
            float innerPadding,
            float outerPadding,
            float offset,
            float fraction,
            l_2 composer,
            int changed,
            int defaultsInvalid
    ) {
        composer.y(-1598516050);
        // Bit k of defaultsInvalid swaps parameter k for its default, from width (1) to fraction
        // (256). For example, defaultsInvalid = 5 replaces width and cornerRadius with h_2.m(242)
        // and h_2.m(16) and keeps the passed height.
        width = (defaultsInvalid & 1) != 0 ? h_2.m(242) : width;
        height = (defaultsInvalid & 2) != 0 ? h_2.m(136) : height;
        cornerRadius = (defaultsInvalid & 4) != 0 ? h_2.m(16) : cornerRadius;
        spacing = (defaultsInvalid & 8) != 0 ? h_2.m(8) : spacing;
        // Bit 16 defaults to SMALL here, as in medium; large defaults to LARGE.
        ShuffleSize shuffleSize2 = (defaultsInvalid & 16) != 0 ? ShuffleSize.SMALL : shuffleSize;
        innerPadding = (defaultsInvalid & 32) != 0 ? h_2.m(12) : innerPadding;
        outerPadding = (defaultsInvalid & 64) != 0 ? h_2.m(24) : outerPadding;
        offset = (defaultsInvalid & 128) != 0 ? h_2.m(16) : offset;
        fraction = (defaultsInvalid & 256) != 0 ? 0.0f : fraction;
        if (o_2.J()) {
            o_2.S(
                    -1598516050,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.cards.folder.GalaxyCardFolderSize.compact (CardFolderSize.kt:23)"
            );
        }
        // The nine keys follow the constructor's parameter order. A new parameter needs a key here
        // too, or changing only that parameter leaves the stored CardFolderSize in use.
        final int n = 9;
        final Object[] keys = new Object[n];
        keys[0] = h_2.j(width);
        keys[1] = h_2.j(height);
        keys[2] = h_2.j(cornerRadius);
        keys[3] = h_2.j(spacing);
        keys[4] = shuffleSize2;
        keys[5] = h_2.j(innerPadding);
        keys[6] = h_2.j(outerPadding);
        keys[7] = h_2.j(offset);
        keys[8] = fraction;

        boolean invalid = false;
        // This uses |= rather than || so composer.S sees every key, even after one has reported
        // true.
        for (int i = 0; i < n; ++i) {
            invalid |= composer.S(keys[i]);
        }
        Object rememberedValue = composer.z();
        // A new value is built when any key reported true or z() returned the l_2.a.a() sentinel.
        // Otherwise the stored value is returned unchanged.
        if (invalid || rememberedValue == l_2.a.a()) {
            rememberedValue = new CardFolderSize(
                    width,
                    height,
                    cornerRadius,
                    spacing,
                    shuffleSize2,
                    innerPadding,
                    outerPadding,
                    offset,
                    fraction,
                    null
            );
            composer.r(rememberedValue);
        }

        // The cast throws ClassCastException if z() held anything but a CardFolderSize.
        CardFolderSize value = (CardFolderSize) rememberedValue;
        if (o_2.J()) {
            o_2.R();
        }
        // This closes the composer.y call at entry. The o_2.S and o_2.R calls are guarded by the
        // same o_2.J() check so they stay matched.
        composer.R();
        return value;
    }

    public final CardFolderSize large(
            float width,
            float height,
            float cornerRadius,
            float spacing,
            ShuffleSize shuffleSize,
            float innerPadding,
            float outerPadding,
            float offset,
            float fraction,
            l_2 composer,
            int changed,
            int defaultsInvalid
    ) {
        composer.y(-2141780202);
        // Same bitmask as compact; only the default values differ, with LARGE as the default
        // shuffle size.
        width = (defaultsInvalid & 1) != 0 ? h_2.m(307) : width;
        height = (defaultsInvalid & 2) != 0 ? h_2.m(172) : height;
        cornerRadius = (defaultsInvalid & 4) != 0 ? h_2.m(24) : cornerRadius;
        spacing = (defaultsInvalid & 8) != 0 ? h_2.m(12) : spacing;
        ShuffleSize shuffleSize2 = (defaultsInvalid & 16) != 0 ? ShuffleSize.LARGE : shuffleSize;
        innerPadding = (defaultsInvalid & 32) != 0 ? h_2.m(16) : innerPadding;
        outerPadding = (defaultsInvalid & 64) != 0 ? h_2.m(32) : outerPadding;
        offset = (defaultsInvalid & 128) != 0 ? h_2.m(0) : offset;
        fraction = (defaultsInvalid & 256) != 0 ? 0.23699999f : fraction;
        if (o_2.J()) {
            o_2.S(
                    -2141780202,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.cards.folder.GalaxyCardFolderSize.large (CardFolderSize.kt:94)"
            );
        }
        final int n = 9;
        final Object[] keys = new Object[n];
        keys[0] = h_2.j(width);
        keys[1] = h_2.j(height);
        keys[2] = h_2.j(cornerRadius);
        keys[3] = h_2.j(spacing);
        keys[4] = shuffleSize2;
        keys[5] = h_2.j(innerPadding);
        keys[6] = h_2.j(outerPadding);
        keys[7] = h_2.j(offset);
        keys[8] = fraction;

        boolean invalid = false;
        for (int i = 0; i < n; ++i) {
            invalid |= composer.S(keys[i]);
        }
        Object rememberedValue = composer.z();
        if (invalid || rememberedValue == l_2.a.a()) {
            rememberedValue = new CardFolderSize(
                    width,
                    height,
                    cornerRadius,
                    spacing,
                    shuffleSize2,
                    innerPadding,
                    outerPadding,
                    offset,
                    fraction,
                    null
            );
            composer.r(rememberedValue);
        }

        CardFolderSize value = (CardFolderSize) rememberedValue;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return value;
    }

    public final CardFolderSize medium(
            float width,
            float height,
            float cornerRadius,
            float spacing,
            ShuffleSize shuffleSize,
            float innerPadding,
            float outerPadding,
            float offset,
            float fraction,
            l_2 composer,
            int changed,
            int defaultsInvalid
    ) {
        composer.y(948661440);
        // Same bitmask as compact with medium defaults. Spacing, shuffle size and outer padding
        // match compact; inner padding and offset match large.
        width = (defaultsInvalid & 1) != 0 ? h_2.m(253) : width;
        height = (defaultsInvalid & 2) != 0 ? h_2.m(142) : height;
        cornerRadius = (defaultsInvalid & 4) != 0 ? h_2.m(20) : cornerRadius;
        spacing = (defaultsInvalid & 8) != 0 ? h_2.m(8) : spacing;
        ShuffleSize shuffleSize2 = (defaultsInvalid & 16) != 0 ? ShuffleSize.SMALL : shuffleSize;
        innerPadding = (defaultsInvalid & 32) != 0 ? h_2.m(16) : innerPadding;
        outerPadding = (defaultsInvalid & 64) != 0 ? h_2.m(24) : outerPadding;
        offset = (defaultsInvalid & 128) != 0 ? h_2.m(0) : offset;
        fraction = (defaultsInvalid & 256) != 0 ? 0.10399997f : fraction;
        if (o_2.J()) {
            o_2.S(
                    948661440,
                    changed,
                    -1,
                    "com.nornenix.design.galaxy.cards.folder.GalaxyCardFolderSize.medium (CardFolderSize.kt:59)"
            );
        }
        final int n = 9;
        final Object[] keys = new Object[n];
        keys[0] = h_2.j(width);
        keys[1] = h_2.j(height);
        keys[2] = h_2.j(cornerRadius);
        keys[3] = h_2.j(spacing);
        keys[4] = shuffleSize2;
        keys[5] = h_2.j(innerPadding);
        keys[6] = h_2.j(outerPadding);
        keys[7] = h_2.j(offset);
        keys[8] = fraction;

        boolean invalid = false;
        for (int i = 0; i < n; ++i) {
            invalid |= composer.S(keys[i]);
        }
        Object rememberedValue = composer.z();
        if (invalid || rememberedValue == l_2.a.a()) {
            rememberedValue = new CardFolderSize(
                    width,
                    height,
                    cornerRadius,
                    spacing,
                    shuffleSize2,
                    innerPadding,
                    outerPadding,
                    offset,
                    fraction,
                    null
            );
            composer.r(rememberedValue);
        }

        CardFolderSize value = (CardFolderSize) rememberedValue;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return value;
    }
}
