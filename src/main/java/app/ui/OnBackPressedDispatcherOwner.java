package app.ui;

import app.ui.w_2;

/**
 * Implementers must also satisfy androidx.lifecycle.z_2.
 */
public interface OnBackPressedDispatcherOwner extends androidx.lifecycle.z_2 {
    w_2 getOnBackPressedDispatcher();
}
