/*
 * Bundles a nullable Disposable and a PauseRollView in mutable properties.
 */
package app.player.resources

class PauserollHolder(var pauserollUi: Disposable?, var pauserollComposeUi: PauseRollView)
