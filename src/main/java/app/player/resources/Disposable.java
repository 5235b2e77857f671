/*
 * Declares a single no-argument dispose method for implementers to define.
 */
package app.player.resources;

public interface Disposable {

    void dispose();
}
