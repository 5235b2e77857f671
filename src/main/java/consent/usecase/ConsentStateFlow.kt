/*
 * Exposes the consent manager's ConsentInfo stream, calling consentFlow() again on each read of
 * consentFlow.
 */
package consent.usecase

import consent.ConsentManager
import consent.model.ConsentInfo
import io.reactivex.Observable

class ConsentStateFlow(private val consenter: ConsentManager) {

    val consentFlow: Observable<ConsentInfo>
        get() = consenter.consentFlow()
}
