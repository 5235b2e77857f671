package network

/** Posted on the default event bus when connectivity changes; MainActivity shows or hides its no-network bar. */
class NetworkReceivedEvent(val isConnected: Boolean)
