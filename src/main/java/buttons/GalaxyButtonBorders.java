package buttons;

import app.mutator.j_2;

import app.state.l_2;
import app.state.o_2;

import o3.h_2;
import app.ui.theme.GalaxyTheme;
import z1.u1_2;

/* compiled from: GalaxyButtonBorders.kt */
public final class GalaxyButtonBorders {
    public static final GalaxyButtonBorders INSTANCE = new GalaxyButtonBorders();

    /**
     * Each set bit of defaults replaces one argument: 1 width, 2 color, 4 disabledColor. With
     * defaults 1, width becomes h_2.m(1) and both passed colors are kept.
     */
    public final ButtonBorders secondary(float width, long color, long disabledColor, l_2 composer, int changed, int defaults) {
        composer.y(-625317395);
        if ((defaults & 1) != 0) {
            width = h_2.m(1);
        }
        if ((defaults & 2) != 0) {
            color = GalaxyTheme.Companion.getColors(composer, 6).getSecondaryButtonBorder();
        }
        if ((defaults & 4) != 0) {
            disabledColor = GalaxyTheme.Companion.getColors(composer, 6).getSecondaryButtonBorderDisabled();
        }
        if (o_2.J()) {
            o_2.S(-625317395, changed, -1, "com.nornenix.design.galaxy.buttons.GalaxyButtonBorders.secondary (GalaxyButtonBorders.kt:19)");
        }
        h_2 widthKey = h_2.j(width);
        u1_2 colorKey = u1_2.h(color);
        u1_2 disabledColorKey = u1_2.h(disabledColor);
        // Non-short-circuit | makes S run on all three keys even after one reports a change.
        boolean anyChanged = (composer.S(widthKey) | composer.S(colorKey)) | composer.S(disabledColorKey);
        Object remembered = composer.z();
        // Both borders share one width. A new pair is built only when a key changed or the slot
        // holds the l_2.a.a() marker.
        if (anyChanged || remembered == l_2.a.a()) {
            remembered = new ButtonBorders(j_2.a(width, color), j_2.a(width, disabledColor));
            composer.r(remembered);
        }
        ButtonBorders buttonBorders = (ButtonBorders) remembered;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return buttonBorders;
    }

    public final ButtonBorders none(l_2 composer, int changed) {
        composer.y(917420595);
        if (o_2.J()) {
            o_2.S(917420595, changed, -1, "com.nornenix.design.galaxy.buttons.GalaxyButtonBorders.none (GalaxyButtonBorders.kt:35)");
        }
        Object remembered = composer.z();
        if (remembered == l_2.a.a()) {
            // No inputs feed this value, so it is built once per slot and reused after that.
            remembered = new ButtonBorders(null, null, 3, null);
            composer.r(remembered);
        }
        ButtonBorders buttonBorders = (ButtonBorders) remembered;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return buttonBorders;
    }
}
