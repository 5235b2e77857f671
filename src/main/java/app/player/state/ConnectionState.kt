package app.player.state

/** Whether PlayerAudioManager holds a media controller of the player service. */
enum class ConnectionState { NOT_READY, CONNECTED }
