/*
 * Adapts Kotlin no-argument functions to the platform predictive back API. createBackCallback
 * wraps a function in an OnBackInvokedCallback whose invocation ignores a null function. register
 * and unregister look up the dispatcher from a view and attach at overlay priority or detach. Both
 * accept Object and return silently when it is not a callback or the view has no dispatcher.
 * Unregister with the same object that was registered.
 */
package app.window;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackCallbacks {

    public static final BackCallbacks INSTANCE = new BackCallbacks();

    public static OnBackInvokedCallback createBackCallback(final Function0<Unit> callback) {
        return () -> invokeCallback(callback);
    }

    public static void invokeCallback(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public static void registerBackCallback(View view, Object backCallback) {
        if (!(backCallback instanceof OnBackInvokedCallback)) return;
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) backCallback);
        }
    }

    public static void unregisterBackCallback(View view, Object backCallback) {
        if (!(backCallback instanceof OnBackInvokedCallback)) return;
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            dispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) backCallback);
        }
    }
}
