/*
 * Builds the session-information reporter from the bean store's state, session data and
 * `TimespanKeeper`, plus infrastructure, customer, sender-flag and STUN-server settings from the
 * configuration, and registers it in the same store.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration

internal fun registerSessionInformationBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    val timespanKeeper = beanStore.getBean(TimespanKeeper::class.java)
    beanStore.registerBean(SessionInformationAnalyticsReporter(
    beanStore.stateManager, beanStore.sessionInformation,
    dnaConfiguration.infrastructure,
    dnaConfiguration.customerProperties,
    dnaConfiguration.isStatsSender,
    dnaConfiguration.isControlSender,
    dnaConfiguration.getArrayStringConfiguration(Configurations.STUN_SERVERS),
    timespanKeeper
    ))
}
