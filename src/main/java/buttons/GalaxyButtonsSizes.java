package buttons;

import app.state.l_2;
import app.state.o_2;

import a3.t0_2;
import androidx.compose.foundation.layout.f_2;
import app.ui.theme.GalaxyTheme;
import o3.h_2;
import h0.m0_2;

/* compiled from: GalaxyButtonsSizes.kt */
public final class GalaxyButtonsSizes {
    /**
     * Single shared instance; the class keeps no state of its own.
     */
    public static final GalaxyButtonsSizes INSTANCE = new GalaxyButtonsSizes();

    /**
     * Each set bit of defaults replaces one argument with the large preset: 1 style, 2 width, 4
     * height, 8 icon, 16 spacing, 32 padding. With defaults 6, width and height both become
     * h_2.m(44), and the other four arguments are kept as passed.
     */
    public final ButtonSizes large(t0_2 style, float width, float height, float icon, float spacing, m0_2 padding, l_2 composer, int changed, int defaults) {
        t0_2 textStyle = style;
        float minWidth = width;
        float minHeight = height;
        float iconSize = icon;
        float iconTextSpacing = spacing;
        m0_2 contentPadding = padding;
        // This y call is matched by composer.R() just before the return, so every path out of the
        // method must pass through that R call.
        composer.y(-2072508090);
        int styleDefault = defaults & 1;
        if (styleDefault != 0) {
            textStyle = GalaxyTheme.Companion.getTypography(composer, 6).getButtonLarge();
        }
        if ((defaults & 2) != 0) {
            minWidth = h_2.m(44);
        }
        if ((defaults & 4) != 0) {
            minHeight = h_2.m(44);
        }
        if ((defaults & 8) != 0) {
            iconSize = h_2.m(28);
        }
        if ((defaults & 16) != 0) {
            iconTextSpacing = h_2.m(8);
        }
        if ((defaults & 32) != 0) {
            contentPadding = f_2.c(h_2.m(20), 0.0f, 2, null);
        }
        // o_2.S runs only when o_2.J() is true, and the closing o_2.R is guarded by the same
        // check, so the two stay paired.
        if (o_2.J()) {
            o_2.S(-2072508090, changed, -1, "com.nornenix.design.galaxy.buttons.GalaxyButtonsSizes.large (GalaxyButtonsSizes.kt:49)");
        }
        float resolvedWidth = minWidth;
        float resolvedHeight = minHeight;
        // All six resolved inputs are keys, and | rather than || makes every S call run. Leaving
        // an input out would let a stale ButtonSizes survive a change to it.
        boolean anyChanged = composer.S(textStyle) | composer.S(h_2.j(resolvedWidth)) | composer.S(h_2.j(resolvedHeight)) | composer.S(h_2.j(iconSize)) | composer.S(h_2.j(iconTextSpacing)) | composer.S(contentPadding);
        Object remembered = composer.z();
        // The stored ButtonSizes is reused unless a key changed or the slot still holds the
        // l_2.a.a() marker.
        if (anyChanged || remembered == l_2.a.a()) {
            t0_2 resolvedStyle = textStyle;
            remembered = new ButtonSizes(resolvedStyle, resolvedWidth, resolvedHeight, iconSize, iconTextSpacing, contentPadding, null);
            composer.r(remembered);
        }
        ButtonSizes buttonSizes = (ButtonSizes) remembered;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return buttonSizes;
    }

    /**
     * Medium presets are a 36 by 36 minimum, a 24 icon, 4 spacing and padding from 16. The default
     * bits match large.
     */
    public final ButtonSizes medium(t0_2 style, float width, float height, float icon, float spacing, m0_2 padding, l_2 composer, int changed, int defaults) {
        t0_2 textStyle = style;
        float minWidth = width;
        float minHeight = height;
        float iconSize = icon;
        float iconTextSpacing = spacing;
        m0_2 contentPadding = padding;
        composer.y(348933852);
        int styleDefault = defaults & 1;
        if (styleDefault != 0) {
            textStyle = GalaxyTheme.Companion.getTypography(composer, 6).getButtonMedium();
        }
        if ((defaults & 2) != 0) {
            minWidth = h_2.m(36);
        }
        if ((defaults & 4) != 0) {
            minHeight = h_2.m(36);
        }
        if ((defaults & 8) != 0) {
            iconSize = h_2.m(24);
        }
        if ((defaults & 16) != 0) {
            iconTextSpacing = h_2.m(4);
        }
        if ((defaults & 32) != 0) {
            contentPadding = f_2.c(h_2.m(16), 0.0f, 2, null);
        }
        if (o_2.J()) {
            o_2.S(348933852, changed, -1, "com.nornenix.design.galaxy.buttons.GalaxyButtonsSizes.medium (GalaxyButtonsSizes.kt:75)");
        }
        float resolvedWidth = minWidth;
        float resolvedHeight = minHeight;
        float resolvedIconSize = iconSize;
        boolean anyChanged = composer.S(textStyle) | composer.S(h_2.j(resolvedWidth)) | composer.S(h_2.j(resolvedHeight)) | composer.S(h_2.j(resolvedIconSize)) | composer.S(h_2.j(iconTextSpacing)) | composer.S(contentPadding);
        Object remembered = composer.z();
        if (anyChanged || remembered == l_2.a.a()) {
            t0_2 resolvedStyle = textStyle;
            remembered = new ButtonSizes(resolvedStyle, resolvedWidth, resolvedHeight, resolvedIconSize, iconTextSpacing, contentPadding, null);
            composer.r(remembered);
        }
        ButtonSizes buttonSizes = (ButtonSizes) remembered;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return buttonSizes;
    }

    /**
     * Small presets are a 32 by 32 minimum, a 20 icon, 4 spacing and padding from 16. The default
     * bits match large.
     */
    public final ButtonSizes small(t0_2 style, float width, float height, float icon, float spacing, m0_2 padding, l_2 composer, int changed, int defaults) {
        t0_2 textStyle = style;
        float minWidth = width;
        float minHeight = height;
        float iconSize = icon;
        float iconTextSpacing = spacing;
        m0_2 contentPadding = padding;
        composer.y(1383569938);
        int styleDefault = defaults & 1;
        if (styleDefault != 0) {
            textStyle = GalaxyTheme.Companion.getTypography(composer, 6).getButtonSmall();
        }
        if ((defaults & 2) != 0) {
            minWidth = h_2.m(32);
        }
        if ((defaults & 4) != 0) {
            minHeight = h_2.m(32);
        }
        if ((defaults & 8) != 0) {
            iconSize = h_2.m(20);
        }
        if ((defaults & 16) != 0) {
            iconTextSpacing = h_2.m(4);
        }
        if ((defaults & 32) != 0) {
            contentPadding = f_2.c(h_2.m(16), 0.0f, 2, null);
        }
        if (o_2.J()) {
            o_2.S(1383569938, changed, -1, "com.nornenix.design.galaxy.buttons.GalaxyButtonsSizes.small (GalaxyButtonsSizes.kt:100)");
        }
        float resolvedWidth = minWidth;
        float resolvedHeight = minHeight;
        boolean anyChanged = composer.S(textStyle) | composer.S(h_2.j(resolvedWidth)) | composer.S(h_2.j(resolvedHeight)) | composer.S(h_2.j(iconSize)) | composer.S(h_2.j(iconTextSpacing)) | composer.S(contentPadding);
        Object remembered = composer.z();
        if (anyChanged || remembered == l_2.a.a()) {
            t0_2 resolvedStyle = textStyle;
            remembered = new ButtonSizes(resolvedStyle, resolvedWidth, resolvedHeight, iconSize, iconTextSpacing, contentPadding, null);
            composer.r(remembered);
        }
        ButtonSizes buttonSizes = (ButtonSizes) remembered;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return buttonSizes;
    }

    /**
     * Vertical takes the small typography but has its own presets: 80 wide, 47 high, a 20 icon, 2
     * spacing and padding from 12. Unlike the other sizes, its minimum is not square.
     */
    public final ButtonSizes vertical(t0_2 style, float width, float height, float icon, float spacing, m0_2 padding, l_2 composer, int changed, int defaults) {
        t0_2 textStyle = style;
        float minWidth = width;
        float minHeight = height;
        float iconSize = icon;
        float iconTextSpacing = spacing;
        m0_2 contentPadding = padding;
        composer.y(-1648875875);
        int styleDefault = defaults & 1;
        if (styleDefault != 0) {
            textStyle = GalaxyTheme.Companion.getTypography(composer, 6).getButtonSmall();
        }
        if ((defaults & 2) != 0) {
            minWidth = h_2.m(80);
        }
        if ((defaults & 4) != 0) {
            minHeight = h_2.m(47);
        }
        if ((defaults & 8) != 0) {
            iconSize = h_2.m(20);
        }
        if ((defaults & 16) != 0) {
            iconTextSpacing = h_2.m(2);
        }
        if ((defaults & 32) != 0) {
            contentPadding = f_2.c(h_2.m(12), 0.0f, 2, null);
        }
        if (o_2.J()) {
            o_2.S(-1648875875, changed, -1, "com.nornenix.design.galaxy.buttons.GalaxyButtonsSizes.vertical (GalaxyButtonsSizes.kt:126)");
        }
        float resolvedWidth = minWidth;
        float resolvedHeight = minHeight;
        boolean anyChanged = composer.S(textStyle) | composer.S(h_2.j(resolvedWidth)) | composer.S(h_2.j(resolvedHeight)) | composer.S(h_2.j(iconSize)) | composer.S(h_2.j(iconTextSpacing)) | composer.S(contentPadding);
        Object remembered = composer.z();
        if (anyChanged || remembered == l_2.a.a()) {
            t0_2 resolvedStyle = textStyle;
            remembered = new ButtonSizes(resolvedStyle, resolvedWidth, resolvedHeight, iconSize, iconTextSpacing, contentPadding, null);
            composer.r(remembered);
        }
        ButtonSizes buttonSizes = (ButtonSizes) remembered;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return buttonSizes;
    }

    /**
     * XLarge presets are a 48 by 48 minimum, a 32 icon, 8 spacing and padding from 20. Only the
     * size and typography differ from large.
     */
    public final ButtonSizes xlarge(t0_2 style, float width, float height, float icon, float spacing, m0_2 padding, l_2 composer, int changed, int defaults) {
        t0_2 textStyle = style;
        float minWidth = width;
        float minHeight = height;
        float iconSize = icon;
        float iconTextSpacing = spacing;
        m0_2 contentPadding = padding;
        composer.y(-64114006);
        int styleDefault = defaults & 1;
        if (styleDefault != 0) {
            textStyle = GalaxyTheme.Companion.getTypography(composer, 6).getButtonXLarge();
        }
        if ((defaults & 2) != 0) {
            minWidth = h_2.m(48);
        }
        if ((defaults & 4) != 0) {
            minHeight = h_2.m(48);
        }
        if ((defaults & 8) != 0) {
            iconSize = h_2.m(32);
        }
        if ((defaults & 16) != 0) {
            iconTextSpacing = h_2.m(8);
        }
        if ((defaults & 32) != 0) {
            contentPadding = f_2.c(h_2.m(20), 0.0f, 2, null);
        }
        if (o_2.J()) {
            o_2.S(-64114006, changed, -1, "com.nornenix.design.galaxy.buttons.GalaxyButtonsSizes.xlarge (GalaxyButtonsSizes.kt:23)");
        }
        float resolvedWidth = minWidth;
        float resolvedHeight = minHeight;
        boolean anyChanged = composer.S(textStyle) | composer.S(h_2.j(resolvedWidth)) | composer.S(h_2.j(resolvedHeight)) | composer.S(h_2.j(iconSize)) | composer.S(h_2.j(iconTextSpacing)) | composer.S(contentPadding);
        Object remembered = composer.z();
        if (anyChanged || remembered == l_2.a.a()) {
            t0_2 resolvedStyle = textStyle;
            remembered = new ButtonSizes(resolvedStyle, resolvedWidth, resolvedHeight, iconSize, iconTextSpacing, contentPadding, null);
            composer.r(remembered);
        }
        ButtonSizes buttonSizes = (ButtonSizes) remembered;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return buttonSizes;
    }
}
