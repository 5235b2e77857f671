package keyevent;

import androidx.compose.ui.Modifier;

import e70.l_2;

import keyevent.c_2;

/**
 * Both callbacks may be null; a missing callback makes the matching handler return false. The
 * setters swap callbacks without recreating the node.
 */
public final class KeyEventNode extends Modifier.Node implements KeyEventHandler {
    public l_2<? super c_2, Boolean> onKeyEvent;
    public l_2<? super c_2, Boolean> onPreKeyEvent;

    public KeyEventNode(l_2<? super c_2, Boolean> onKeyEvent, l_2<? super c_2, Boolean> onPreKeyEvent) {
        this.onKeyEvent = onKeyEvent;
        this.onPreKeyEvent = onPreKeyEvent;
    }

    @Override // keyevent.KeyEventHandler
    public boolean onPreKeyEvent(c_2 keyEvent) {
        // Reading the field into a local once means the value checked for null is the one invoked.
        l_2<? super c_2, Boolean> callback = this.onPreKeyEvent;
        if (callback != null) {
            return callback.invoke(keyEvent).booleanValue();
        }
        return false;
    }

    @Override // keyevent.KeyEventHandler
    public boolean onKeyEvent(c_2 keyEvent) {
        l_2<? super c_2, Boolean> callback = this.onKeyEvent;
        if (callback != null) {
            return callback.invoke(keyEvent).booleanValue();
        }
        return false;
    }

    public final void setOnKeyEvent(l_2<? super c_2, Boolean> onKeyEvent) {
        this.onKeyEvent = onKeyEvent;
    }

    public final void setOnPreKeyEvent(l_2<? super c_2, Boolean> onPreKeyEvent) {
        this.onPreKeyEvent = onPreKeyEvent;
    }
}
