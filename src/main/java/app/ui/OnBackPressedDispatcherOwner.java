/*
 * Marks a lifecycle owner that also hands out an OnBackPressedDispatcher.
 */
package app.ui;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Implementers must also satisfy androidx.lifecycle.LifecycleOwner.
 */
public interface OnBackPressedDispatcherOwner extends androidx.lifecycle.LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
