package core.content

/** How a video was reached: from the tunnel (the chain of videos played one after the other). */
enum class ContentSource2 { TUNNEL }
