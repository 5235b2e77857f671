package app.ui.extensions

/**
 * The debug logger that app.di2.AppModule provides to the app's component.
 */
class DebugLogger
