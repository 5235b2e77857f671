/*
 * Draw modifier that can also be given new drawing parameters.
 */
package app.painter;

public interface ParamsDrawModifier extends DrawModifier {
    void updateParams(DrawParams drawParams);
}
