package app.taxonomy;

import buttons.ButtonSizes;

import buttons.GalaxyButtonsSizes;

import app.state.l_2;

import app.state.o_2;

import o3.h_2;

public final class TaxonomiesViewSizes {
    public static final TaxonomiesViewSizes INSTANCE = new TaxonomiesViewSizes();

    /**
     * Bits of defaults mark omitted arguments: 1 paddingHorizontal, 2 paddingVertical, 4
     * buttonSizes, 8 paddingContainer, 16 widthButton. The compact fallbacks are 16, 16, small
     * buttons, 8 and 50.
     */
    public final TaxonomiesViewSize compact(float paddingHorizontal, float paddingVertical, ButtonSizes buttonSizes, float paddingContainer, float widthButton, l_2 composer, int changed, int defaults) {
        // This opens a group that composer.R closes before returning; the two calls must stay
        // paired.
        composer.y(-1079929481);
        if ((defaults & 1) != 0) {
            paddingHorizontal = h_2.m(16);
        }
        if ((defaults & 2) != 0) {
            paddingVertical = h_2.m(16);
        }
        ButtonSizes sizes;
        if ((defaults & 4) != 0) {
            // The default sizes are fetched inside this group, before tracing starts.
            sizes = GalaxyButtonsSizes.INSTANCE.small(null, 0.0f, 0.0f, 0.0f, 0.0f, null, composer, GalaxyButtonsSizes.DEFAULT_INDEX << 18, 63);
        } else {
            sizes = buttonSizes;
        }
        if ((defaults & 8) != 0) {
            paddingContainer = h_2.m(8);
        }
        if ((defaults & 16) != 0) {
            widthButton = h_2.m(50);
        }
        if (o_2.J()) {
            o_2.S(-1079929481, changed, -1, "com.example.news.home.content.taxonomy.TaxonomiesViewSize.compact (TaxonomiesViewSize.kt:21)");
        }
        // The size is rebuilt only when one of its inputs changed.
        Object[] keys = {h_2.j(paddingHorizontal), h_2.j(paddingVertical), sizes, h_2.j(paddingContainer), h_2.j(widthButton)};
        boolean changedAny = false;
        // This uses |= rather than ||, so composer.S sees every key even after one reports a
        // change.
        for (int index = 0; index < 5; index++) {
            changedAny |= composer.S(keys[index]);
        }
        Object cached = composer.z();
        // l_2.a.a() marks an empty slot, so the first call always builds a size.
        if (changedAny || cached == l_2.a.a()) {
            cached = new TaxonomiesViewSize(paddingHorizontal, paddingVertical, sizes, paddingContainer, widthButton, null);
            composer.r(cached);
        }
        TaxonomiesViewSize size = (TaxonomiesViewSize) cached;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return size;
    }

    /**
     * The mask bits match compact; the tablet fallbacks are 40, 24, large buttons, 12 and 80.
     */
    public final TaxonomiesViewSize tablet(float paddingHorizontal, float paddingVertical, ButtonSizes buttonSizes, float paddingContainer, float widthButton, l_2 composer, int changed, int defaults) {
        // This group has its own key, distinct from the one in compact.
        composer.y(1029685142);
        if ((defaults & 1) != 0) {
            paddingHorizontal = h_2.m(40);
        }
        if ((defaults & 2) != 0) {
            paddingVertical = h_2.m(24);
        }
        ButtonSizes sizes;
        if ((defaults & 4) != 0) {
            sizes = GalaxyButtonsSizes.INSTANCE.large(null, 0.0f, 0.0f, 0.0f, 0.0f, null, composer, GalaxyButtonsSizes.DEFAULT_INDEX << 18, 63);
        } else {
            sizes = buttonSizes;
        }
        if ((defaults & 8) != 0) {
            paddingContainer = h_2.m(12);
        }
        if ((defaults & 16) != 0) {
            widthButton = h_2.m(80);
        }
        if (o_2.J()) {
            o_2.S(1029685142, changed, -1, "com.example.news.home.content.taxonomy.TaxonomiesViewSize.tablet (TaxonomiesViewSize.kt:44)");
        }
        // The size is rebuilt only when one of its inputs changed.
        Object[] keys = {h_2.j(paddingHorizontal), h_2.j(paddingVertical), sizes, h_2.j(paddingContainer), h_2.j(widthButton)};
        boolean changedAny = false;
        for (int index = 0; index < 5; index++) {
            changedAny |= composer.S(keys[index]);
        }
        Object cached = composer.z();
        if (changedAny || cached == l_2.a.a()) {
            cached = new TaxonomiesViewSize(paddingHorizontal, paddingVertical, sizes, paddingContainer, widthButton, null);
            composer.r(cached);
        }
        TaxonomiesViewSize size = (TaxonomiesViewSize) cached;
        if (o_2.J()) {
            o_2.R();
        }
        composer.R();
        return size;
    }
}
