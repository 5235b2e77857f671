/*
 * Empty interface that declares no methods, so it only tags types.
 */
package gesture;

public interface PathCommand {
}
