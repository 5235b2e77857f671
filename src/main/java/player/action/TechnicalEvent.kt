package player.action

sealed class TechnicalEvent {
    /**
     * Plain class, not data: two statuses with the same code and retryable flag are not equal.
     */
    class TechnicalStatus(val code: Int, val retryable: Boolean) : TechnicalEvent()

    data object GEOLOC_START : TechnicalEvent()
    data object TOKENIZER_START : TechnicalEvent()
    data object TOKENIZER_END : TechnicalEvent()
    data object PATH_VALIDER_START : TechnicalEvent()
    data object DAI_RETRIEVER_START : TechnicalEvent()
    data object K7_START : TechnicalEvent()
    data object K7_END : TechnicalEvent()
    data object MEDIA_SET : TechnicalEvent()
    data object MEDIA_START : TechnicalEvent()
    data object BROADCAST_TIME_START : TechnicalEvent()
}
