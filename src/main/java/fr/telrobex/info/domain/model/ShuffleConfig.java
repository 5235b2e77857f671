/*
 * Immutable pair of a visibility flag and an integer index.
 */
package fr.telrobex.info.domain.model;

public final class ShuffleConfig {

    private final int index;
    private final boolean isVisible;

    /**
     * The flag comes first and the index second here, which is the reverse of the field order.
     */
    public ShuffleConfig(boolean isVisible, int index) {
        this.isVisible = isVisible;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isVisible() {
        return isVisible;
    }
}
