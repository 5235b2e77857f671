/*
 * Single-method callback that receives a String message through onMessage.
 */
package tv2;

public interface MessageCallback {

    void onMessage(String message);
}
