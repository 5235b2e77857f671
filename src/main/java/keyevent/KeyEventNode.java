/*
 * Compose modifier node that forwards key events to two replaceable lambdas, one for the pre phase
 * and one for the main phase. Each hook reads its lambda field once, invokes it with the event and
 * unboxes the Boolean result; a null lambda makes that hook return false. The setters swap the
 * lambdas in place, so the same node keeps working with new callbacks without being rebuilt.
 */
package keyevent;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.input.key.KeyEvent;

public final class KeyEventNode extends Modifier.Node implements KeyEventHandler {
    public Function1<? super KeyEvent, Boolean> onKeyEvent;
    public Function1<? super KeyEvent, Boolean> onPreKeyEvent;

    public KeyEventNode(Function1<? super KeyEvent, Boolean> onKeyEvent, Function1<? super KeyEvent, Boolean> onPreKeyEvent) {
        this.onKeyEvent = onKeyEvent;
        this.onPreKeyEvent = onPreKeyEvent;
    }

    @Override
    public boolean onPreKeyEvent(KeyEvent keyEvent) {
        Function1<? super KeyEvent, Boolean> callback = this.onPreKeyEvent;
        if (callback != null) {
            return callback.invoke(keyEvent).booleanValue();
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        Function1<? super KeyEvent, Boolean> callback = this.onKeyEvent;
        if (callback != null) {
            return callback.invoke(keyEvent).booleanValue();
        }
        return false;
    }

    public final void setOnKeyEvent(Function1<? super KeyEvent, Boolean> onKeyEvent) {
        this.onKeyEvent = onKeyEvent;
    }

    public final void setOnPreKeyEvent(Function1<? super KeyEvent, Boolean> onPreKeyEvent) {
        this.onPreKeyEvent = onPreKeyEvent;
    }
}
