/*
 * Contract for building a StaticLayout from LayoutParams and for checking, under a flag, whether a
 * built layout fits.
 */
package text.layout;

import android.text.StaticLayout;

public interface LayoutBuilder {
    StaticLayout createLayout(LayoutParams layoutParams);

    boolean checkFit(StaticLayout staticLayout, boolean z);
}
