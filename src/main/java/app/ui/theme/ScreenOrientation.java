/*
 * Defines two screen orientation values, Portrait and Landscape, for the theme package.
 */
package app.ui.theme;

public enum ScreenOrientation {
    Portrait,
    Landscape
}
