/*
 * Method-free interface, used purely to mark implementing types.
 */
package gesture;

public interface PathShape {
}
