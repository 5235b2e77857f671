/*
 * Holds two view id constants. Because they are assigned in the static block rather than inline,
 * they are not compile-time constants, and other classes read them at run time.
 */
package app.ui;

public final class ViewIds {

    public static final int report_drawn;

    public static final int view_tree_on_back_pressed_dispatcher_owner;

    static {
        report_drawn = 2131363361;
        view_tree_on_back_pressed_dispatcher_owner = 2131363922;
    }
}
