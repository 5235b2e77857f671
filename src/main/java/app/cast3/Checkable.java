/*
 * Exposes a single boolean checked state through isChecked.
 */
package app.cast3;

public interface Checkable {
    boolean isChecked();
}
