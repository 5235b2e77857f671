/*
 * Holds one Android resource id as a static final int constant.
 */
package app.resources4;

public final class AbcResourceIds {
    
    public static final int abc_vector_test = 2131230903;
}
