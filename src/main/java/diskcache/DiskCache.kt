/*
 * Adapts a DiskLruCache to the Cache interface by hashing every caller key before lookup. Each
 * entry's two files are exposed as metadata and data paths through editor and snapshot wrappers.
 */
package diskcache

import kotlinx.coroutines.CoroutineScope
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
  val maxSize: Long,
  val directory: Path,
  override val fileSystem: FileSystem,
  scope: CoroutineScope,
) : Cache {

  /**
   * The backend cache used by the [DiskCache].
   *
   * Each entry holds two values: the metadata at index 0 and the data at index 1.
   */
  private val cache = DiskLruCache(
    directory = directory,
    fileSystem = fileSystem,
    scope = scope,
    maxSize = maxSize,
    appVersion = VERSION,
    valueCount = 2,
  )

  override fun edit(key: String): Cache.Editor? = cache.edit(hashKey(key))?.let(::EditorImpl)

  override fun get(key: String): Cache.Snapshot? = cache.get(hashKey(key))?.let(::SnapshotImpl)

  /**
   * MD5 hex gives a 32-character string of digits and a to f for any input, so a key of any length
   * becomes a fixed-length name.
   */
  fun hashKey(key: String): String = key.encodeUtf8().md5().hex()

  companion object {
    private const val VERSION = 1
  }

  class EditorImpl(private val editor: DiskLruCache.Editor) : Cache.Editor {

    /**
     * Index 0 here and in SnapshotImpl must match the metadata slot of the two-value cache, and
     * index 1 the data slot.
     */
    override val metadata: Path
      get() = editor.newSource(0)

    override val data: Path
      get() = editor.newSource(1)

    /**
     * Returns null when the backend commit yields no snapshot, rather than wrapping one.
     */
    override fun commitAndGetSnapshot(): SnapshotImpl? = editor.commitAndGet()?.let(::SnapshotImpl)

    override fun abort() {
      editor.abort()
    }
  }

  class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {

    override val metadata: Path
      get() = snapshot.getSource(0)

    override val data: Path
      get() = snapshot.getSource(1)

    override fun openEditor(): EditorImpl? = snapshot.edit()?.let(::EditorImpl)

    override fun close() {
      snapshot.close()
    }
  }
}
