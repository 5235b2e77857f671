/*
 * Declares no methods; implementing it serves only as a type tag.
 */
package gesture;

public interface PathSegment {
}
