package cardevent;

import o3.h_2;

public final class PanelSizes {
    public static final PanelSizes INSTANCE = new PanelSizes();

    /**
     * The three presets are shared static instances, and the getters below return these same
     * objects. Arguments are positional, so their order must follow the PanelSize constructor.
     * Each preset passes null as its last argument.
     */
    public static final PanelSize small = new PanelSize(
        h_2.m(24),
        h_2.m(16),
        h_2.m(8),
        h_2.m(8),
        h_2.m(301),
        h_2.m(156),
        h_2.m(243),
        h_2.m(102),
        h_2.m(16),
        null
    );

    public static final PanelSize medium = new PanelSize(
        h_2.m(24),
        h_2.m(32),
        h_2.m(32),
        h_2.m(8),
        h_2.m(328),
        h_2.m(271),
        h_2.m(287),
        h_2.m(129),
        h_2.m(16),
        null
    );

    public static final PanelSize large = new PanelSize(
        h_2.m(32),
        h_2.m(40),
        h_2.m(40),
        h_2.m(12),
        h_2.m(383),
        h_2.m(252),
        h_2.m(287),
        h_2.m(105),
        h_2.m(20),
        null
    );

    public final PanelSize getSmall() {
        return small;
    }

    public final PanelSize getLarge() {
        return large;
    }

    public final PanelSize getMedium() {
        return medium;
    }
}
