package keyevent;

import keyevent.c_2;

import app.node.j_2;

/**
 * KeyEventNode implements this and returns false whenever its callback is null.
 */
public interface KeyEventHandler extends j_2 {
    boolean onKeyEvent(c_2 keyEvent);

    boolean onPreKeyEvent(c_2 keyEvent);
}
