/*
 * Declares the lifecycle of a player control set: enabling and disabling, attaching to a
 * container, adding and removing button callbacks, applying options and releasing.
 */
package app.player.resources;

import android.view.ViewGroup;

import playeroptions.PlayerOptions;

public interface PlayerControls {

    void enable(boolean value);

    void disable();

    void release();

    void attachTo(ViewGroup adsPlayerContainer);

    void addCallbacks(ControlButton controlButtonsListener);

    void removeCallbacks(ControlButton controlButtonsListener);

    void setOptions(PlayerOptions options);

    /* Kotlin default-args bridge for enable(). */
    final class DefaultImpls {
        public static /* synthetic */ void enable$default(PlayerControls __self, boolean value,
                                                  int mask, Object marker) {
            if (marker != null) {
                throw new java.lang.UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enable");
            }
            // Bit 0 of mask marks value as omitted, so enable$default(self, true, 1, null) still
            // calls enable(false).
            if ((mask & 1) != 0) {
                value = false;
            }
            __self.enable(value);
        }
    }
}
