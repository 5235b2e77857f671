package util

/**
 * Una cache molto semplice con ordine di accesso (LRU).
 */
internal class LruCache<K : Any, V : Any>(
    maxEntries: Int,
    loadFactor: Float
) {
    // LinkedHashMap con accessOrder=true per tenere traccia dell'ultimo accesso
    private val map = LinkedHashMap<K, V>(maxEntries, loadFactor, /* accessOrder */ true)

    /**
     * Ritorna il valore associato a una chiave, o null se non presente.
     */
    fun get(key: K): V? {
        // With access order, a hit moves the entry to the tail, so even reads change the order
        // seen through getEntries.
        return map[key]
    }

    /**
     * Ritorna una vista (set) di [Map.Entry], simile a [LinkedHashMap.entries].
     */
    fun getEntries(): Set<Map.Entry<K, V>> {
        // In un LinkedHashMap con accessOrder = true,
        // l’ordine complessivo è mantenuto, ma possiamo
        // recuperare la sequenza di entries con map.entries
        return map.entries
    }

    /**
     * Verifica se la cache è vuota.
     */
    fun isEmpty(): Boolean = map.isEmpty()

    /**
     * Inserisce o aggiorna il valore per una data chiave, restituendo il vecchio
     * valore associato se esisteva.
     */
    fun put(key: K, value: V): V? {
        // LinkedHashMap con accessOrder = true, quindi `put()`
        // sposta questa entry in coda (MRU).
        return map.put(key, value)
    }

    /**
     * Rimuove una entry dato il key e restituisce il suo valore associato,
     * se presente.
     */
    fun remove(key: K): V? {
        // Returns null when absent. This is the only way entries leave, since nothing evicts past
        // maxEntries.
        return map.remove(key)
    }
}
