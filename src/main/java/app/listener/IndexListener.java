/*
 * Single-method callback that receives the index chosen by its caller.
 */
package app.listener;

public interface IndexListener {
    void onIndexSelected(int index);
}
