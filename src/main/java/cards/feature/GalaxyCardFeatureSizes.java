/*
 * Resolves a text style, five float sizes and a padding for a card feature. Each argument whose
 * defaults bit is set comes from GalaxyTheme typography or from a Dimen value read through
 * w2.f_2.b. All seven values, with the floats wrapped by h_2.j, are checked through composer.S. A
 * new GalaxyCardFeatureSizeValues goes to composer.r when a check is true or composer.z() returns
 * l_2.a.a(); otherwise the object from composer.z() is returned.
 */
package cards.feature;

import a3.t0_2;

import app.state.l_2;
import app.state.o_2;

import h0.m0_2;

import app.res.Dimen;

import app.ui.theme.GalaxyTheme;

import o3.h_2;

public final class GalaxyCardFeatureSizes {

    public static final GalaxyCardFeatureSizes INSTANCE = new GalaxyCardFeatureSizes();

    public final GalaxyCardFeatureSizeValues sizes(t0_2 textStyle, float cardFeatureWidth, float cardFeatureHeight, float cardFeatureWidthText, float cardIconSize, float cardBackIconSize, m0_2 textPadding, l_2 composer, int changed, int defaults) {
        composer.y(-1500331430);
        // Bits follow parameter order: 1 style, 2 width, 4 height, 8 text width, 16 icon, 32 back
        // icon, 64 padding. For example, defaults 96 fills only the back icon size and the
        // padding, while 127 fills all seven.
        if ((defaults & 1) != 0) {
            textStyle = GalaxyTheme.INSTANCE.getTypography(composer, 6).getCardFeatureText();
        }
        if ((defaults & 2) != 0) {
            cardFeatureWidth = w2.f_2.b(Dimen.card_feature_width, composer, 0);
        }
        if ((defaults & 4) != 0) {
            cardFeatureHeight = w2.f_2.b(Dimen.card_feature_height, composer, 0);
        }
        if ((defaults & 8) != 0) {
            cardFeatureWidthText = w2.f_2.b(Dimen.card_feature_width_text, composer, 0);
        }
        if ((defaults & 16) != 0) {
            cardIconSize = w2.f_2.b(Dimen.card_icon_size, composer, 0);
        }
        if ((defaults & 32) != 0) {
            cardBackIconSize = w2.f_2.b(Dimen.card_back_icon_size, composer, 0);
        }
        if ((defaults & 64) != 0) {
            // The same Dimen.card_text_padding value is read four times and passed in all four
            // positions.
            textPadding = androidx.compose.foundation.layout.f_2.d(w2.f_2.b(Dimen.card_text_padding, composer, 0), w2.f_2.b(Dimen.card_text_padding, composer, 0), w2.f_2.b(Dimen.card_text_padding, composer, 0), w2.f_2.b(Dimen.card_text_padding, composer, 0));
        }
        if (o_2.J()) {
            o_2.S(-1500331430, changed, -1, "com.nornenix.design.galaxy.cards.cardsfeatures.GalaxyCardFeatureSizes.default (GalaxyCardFeatureSizes.kt:26)");
        }
        // Every size value, the text width included, is among the keys of the remembered values
        Object[] keys = {textStyle, h_2.j(cardFeatureWidth), h_2.j(cardFeatureHeight), h_2.j(cardFeatureWidthText), h_2.j(cardIconSize), h_2.j(cardBackIconSize), textPadding};
        boolean invalid = false;
        // The bound 7 must equal the key array length, so adding a key means raising it.
        for (int index = 0; index < 7; index++) {
            // |= never short-circuits, so every key reaches composer.S even after invalid is
            // already true.
            invalid |= composer.S(keys[index]);
        }
        Object cached = composer.z();
        if (invalid || cached == l_2.a.a()) {
            cached = new GalaxyCardFeatureSizeValues(textStyle, cardFeatureWidth, cardFeatureHeight, cardFeatureWidthText, cardIconSize, cardBackIconSize, textPadding, null);
            composer.r(cached);
        }
        // The cast requires the stored object to be a GalaxyCardFeatureSizeValues.
        GalaxyCardFeatureSizeValues galaxyCardFeatureSizeValues = (GalaxyCardFeatureSizeValues) cached;
        if (o_2.J()) {
            o_2.R();
        }
        // Closes what composer.y opened at entry, on the only return path.
        composer.R();
        return galaxyCardFeatureSizeValues;
    }
}
