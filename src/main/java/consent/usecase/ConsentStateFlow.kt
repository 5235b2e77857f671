package consent.usecase

import consent.ConsentManager
import consent.model.ConsentInfo
import q50.l_2

class ConsentStateFlow(private val consenter: ConsentManager) {

    /**
     * Delegates on every read; this class keeps no flow of its own.
     */
    val consentFlow: l_2<ConsentInfo>
        get() = consenter.consentFlow()
}
