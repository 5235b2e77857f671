/*
 * Delegatable-node contract with two key-event hooks, a pre hook and a main hook, each returning a
 * boolean.
 */
package keyevent;

import androidx.compose.ui.input.key.KeyEvent;

import androidx.compose.ui.node.DelegatableNode;

public interface KeyEventHandler extends DelegatableNode {
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onPreKeyEvent(KeyEvent keyEvent);
}
