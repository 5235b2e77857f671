/*
 * Resolves five card colors and returns them in one GalaxyCardFeatureColorValues, filling each
 * argument whose defaults bit is set from GalaxyTheme.INSTANCE.getColors(composer, 6). Each color
 * is wrapped by u1_2.h and checked through composer.S. A new object goes to composer.r when any
 * check is true or composer.z() returns l_2.a.a(); otherwise the object from composer.z() is
 * returned.
 */
package cards.feature;

import app.state.l_2;
import app.state.o_2;

import app.ui.theme.GalaxyTheme;

import z1.u1_2;

public final class GalaxyCardFeatureColors {

    public static final GalaxyCardFeatureColors INSTANCE = new GalaxyCardFeatureColors();

    public final GalaxyCardFeatureColorValues colors(long backgroundColorCard, long textColorCard, long iconColor, long contentColor, long descColor, l_2 composer, int changed, int defaults) {
        composer.y(-2080972464);
        // Bits follow parameter order: 1 background, 2 text, 4 icon, 8 content, 16 description.
        // For example, defaults 5 fills background and icon and keeps the other three as passed.
        if ((defaults & 1) != 0) {
            backgroundColorCard = GalaxyTheme.INSTANCE.getColors(composer, 6).getCardBackground();
        }
        if ((defaults & 2) != 0) {
            textColorCard = GalaxyTheme.INSTANCE.getColors(composer, 6).getCardText();
        }
        if ((defaults & 4) != 0) {
            iconColor = GalaxyTheme.INSTANCE.getColors(composer, 6).getCardIcon();
        }
        if ((defaults & 8) != 0) {
            contentColor = GalaxyTheme.INSTANCE.getColors(composer, 6).getCardContent();
        }
        if ((defaults & 16) != 0) {
            descColor = GalaxyTheme.INSTANCE.getColors(composer, 6).getCardDescription();
        }
        if (o_2.J()) {
            o_2.S(-2080972464, changed, -1, "com.nornenix.design.galaxy.cards.cardsfeatures.GalaxyCardFeatureColors.default (GalaxyCardFeatureColors.kt:11)");
        }
        Object[] keys = {u1_2.h(backgroundColorCard), u1_2.h(textColorCard), u1_2.h(iconColor), u1_2.h(contentColor), u1_2.h(descColor)};
        boolean invalid = false;
        for (int index = 0; index < 5; index++) {
            // |= never short-circuits, so all five keys reach composer.S, in array order.
            invalid |= composer.S(keys[index]);
        }
        // Reuse the remembered values unless one of the colors changed
        Object cached = composer.z();
        if (invalid || cached == l_2.a.a()) {
            cached = new GalaxyCardFeatureColorValues(backgroundColorCard, textColorCard, iconColor, contentColor, descColor, null);
            composer.r(cached);
        }
        GalaxyCardFeatureColorValues galaxyCardFeatureColorValues = (GalaxyCardFeatureColorValues) cached;
        if (o_2.J()) {
            o_2.R();
        }
        // Closes what composer.y opened at entry, on the only return path.
        composer.R();
        return galaxyCardFeatureColorValues;
    }
}
