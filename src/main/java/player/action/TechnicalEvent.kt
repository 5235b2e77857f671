/*
 * Sealed technical events: one status with a code and retryable flag, and argument-free singletons
 * for the rest.
 */
package player.action

sealed class TechnicalEvent {
    /**
     * Plain class, so two statuses with equal code and retryable flag still compare unequal.
     */
    class TechnicalStatus(val code: Int, val retryable: Boolean) : TechnicalEvent()

    /**
     * Data objects get a toString that returns their own name.
     */
    data object GeolocStart : TechnicalEvent()
    data object TokenizerStart : TechnicalEvent()
    data object TokenizerEnd : TechnicalEvent()
    data object PathValiderStart : TechnicalEvent()
    data object DaiRetrieverStart : TechnicalEvent()
    data object K7Start : TechnicalEvent()
    data object K7End : TechnicalEvent()
    data object MediaSet : TechnicalEvent()
    data object MediaStart : TechnicalEvent()
    data object BroadcastTimeStart : TechnicalEvent()
    data object PlayerReady : TechnicalEvent()
}
