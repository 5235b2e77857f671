package com.talviren.player.provider.exception

import queue.Queue

/** The media browser id is not (or no longer) in the queue built for its parent. */
class ItemNotPresentInCurrentQueueException(message: String, val queue: Queue) : Exception(message)
