// Stand-in for the Didomi consent SDK (not served by the registry): only the members the app calls.
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi is not ready")
