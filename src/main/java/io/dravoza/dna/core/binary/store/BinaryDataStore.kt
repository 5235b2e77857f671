package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.chunkCapacity
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

@DnaBean
class BinaryDataStore(private val chunkPool: ChunkPool) : AnalyticsReporter, AutoCloseable {

    private val store = HashMap<String, BinaryData>()
    private val forceRemoveCounter = AtomicInteger()

    @Synchronized
    fun add(binaryData: BinaryData): String {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level,
                "[STORE] BinaryData added -> $binaryData",
                null,
                arrayOf(LogScope.BINARY, LogScope.JS)
            )
            Logger.sink.write(level, "[DNA]", log)
        }

        store.put(binaryData.id, binaryData)
            ?.run { chunkPool.recycle(chunks) }

        return binaryData.id
    }

    @Synchronized
    fun allocate(size: Int): String {
        return BinaryData(chunks = chunkPool.allocate(size), size = size)
            .also {
                val level = LogLevel.DEBUG
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(
                        level,
                        "[STORE] BinaryData allocated -> $it",
                        null,
                        arrayOf(LogScope.BINARY, LogScope.JS)
                    )
                    Logger.sink.write(level, "[DNA]", log)
                }
            }
            .run {
                store.put(id, this)?.run { chunkPool.recycle(chunks) }

                id
            }
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        with(statsPayload.getOrInsertJSONObject("native", "binaryData")) {
            put("storeSizeSampled", store.size)
            put("forceRemoveCount", forceRemoveCounter.getAndSet(0))
        }
    }

    @Synchronized
    override fun close() = store.clear()

    @Synchronized
    operator fun get(segmentId: String): BinaryData? = store[segmentId]

    @Synchronized
    fun getAndRemove(segmentId: String): BinaryData? {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level,
                "[STORE] BinaryData force remove -> id:$segmentId ",
                null,
                arrayOf(LogScope.BINARY, LogScope.JS)
            )
            Logger.sink.write(level, "[DNA]", log)
        }

        forceRemoveCounter.incrementAndGet()

        return store.remove(segmentId)
    }

    @Synchronized
    fun merge(binaryDataIdSrc: String, binaryDataIdDest: String, byteOffset: Int) {
        if (binaryDataIdSrc == binaryDataIdDest) {
            return
        }

        val srcBinaryData = store.remove(binaryDataIdSrc)

        srcBinaryData?.also { srcData ->
            val binaryDataDst = store[binaryDataIdDest]
                ?.also {
                    val level = LogLevel.DEBUG
                    if (Logger.shouldLog(level)) {
                        val log = Logger.logBuilder.makeFullLog(
                            level,
                            "[STORE] BinaryData merged -> source:$srcData dest:$it",
                            null,
                            arrayOf(LogScope.BINARY, LogScope.JS)
                        )
                        Logger.sink.write(level, "[DNA]", log)
                    }
                }

            binaryDataDst?.let { binaryDataDest ->
                val srcChunk = srcData.chunks
                val destChunk = binaryDataDest.chunks

                val chunkOffset = byteOffset / srcChunk.chunkCapacity()

                srcChunk.forEachIndexed { i, byteBuffer ->
                    if (byteBuffer != null) {
                        val destSegment = i + chunkOffset
                        val destChunkInstance = destChunk[destSegment]

                        // If a chunk was already written, return it to pool
                        if (destChunkInstance != null) {
                            chunkPool.recycle(destChunkInstance)
                        }

                        destChunk[destSegment] = byteBuffer
                    }
                }
            }
            // If target data is lost, directly return all chunks back to pool
            ?: chunkPool.recycle(srcData.chunks)
        }
    }

    @Synchronized
    fun recycle(binaryDataId: String) {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level,
                "[STORE] BinaryData deleted -> id:$binaryDataId",
                null,
                arrayOf(LogScope.BINARY, LogScope.JS)
            )
            Logger.sink.write(level, "[DNA]", log)
        }

        store.remove(binaryDataId)?.run { chunkPool.recycle(chunks) }
    }

    val size: Int
        get() = store.size
}
