package app.state2

import app.state.g2_2
import app.state.w_2

/**
 * The type allows null, which the lambda given here returns.
 */
val stateSets: g2_2<Set<StateSet>?> = w_2.f { null }
