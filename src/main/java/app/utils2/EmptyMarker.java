/*
 * Marker interface with no methods and one shared Default instance.
 */
package app.utils2;

public interface EmptyMarker {

    final class Default implements EmptyMarker {
        public static final EmptyMarker.Default INSTANCE = new EmptyMarker.Default();
    }

}
