/*
 * Holds the SDK lifecycle state as a guarded state machine. updateState logs every requested
 * transition, applies it only if the current state allows it, and silently ignores the rest. Some
 * moves into a disabled or failed state also call the dnaDisabled callback given to the
 * constructor. The query methods read the current value, two of them by ranges of State ordinals.
 */
package io.dravoza.dna.core.context.state

import io.dravoza.dna.core.State
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

internal class StateManager(private val dnaDisabled: () -> Unit) : AutoCloseable {

    /**
     * Use [updateState] to modify state
     */
    private var state: State = State.STARTING

    fun updateState(newState: State) {
        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            // The log is written before the transition is checked, so rejected requests also
            // appear in it as state changes.
            val log = Logger.logBuilder.makeFullLog(level, "[STATE] $state -> $newState", null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
        when (state) {

            // From STARTING, only an access request or termination is accepted; a RUNNING request
            // here, for example, is dropped.
            State.STARTING -> when (newState) {
                State.DNA_ACCESS_REQUESTED,
                State.TERMINATED,
                -> state = newState
                else -> {
                }
            }

            State.DNA_ACCESS_REQUESTED -> when (newState) {
                State.TERMINATED,
                State.DEFINITELY_DISABLED,
                State.DNA_ACCESS_GRANTED,
                State.ACTIVATION_FAILED,
                State.DISABLED_BY_BYPASS,
                State.DISABLED_BY_ACTIVATION_THRESHOLD,
                State.USAGE_QUOTA_REACHED,
                State.DISABLED_BY_ACTIVATION_RATIO,
                State.INVALID_DRAVOZA_KEY,
                State.UNAUTHORISED_DRAVOZA_KEY,
                State.DISABLED_FOR_INSUFFICIENT_CAPACITY,
                State.QOS_TESTER,
                -> state = newState
                else -> {
                }
            }

            State.DNA_ACCESS_GRANTED -> when (newState) {
                State.TERMINATED,
                State.LOADING,
                -> state = newState
                // Only these failures after access was granted call dnaDisabled. ACTIVATION_FAILED
                // or DEFINITELY_DISABLED reached directly from DNA_ACCESS_REQUESTED does not call
                // it.
                State.DEFINITELY_DISABLED,
                State.ACTIVATION_FAILED,
                State.LOADING_FAILED,
                -> {
                    state = newState
                    dnaDisabled()
                }
                else -> {
                }
            }

            // RUNNING can only be entered from here, so an onReady call before LOADING leaves the
            // state unchanged.
            State.LOADING -> when (newState) {
                State.TERMINATED,
                State.RUNNING
                -> state = newState
                State.DEFINITELY_DISABLED,
                State.LOADING_FAILED,
                -> {
                    state = newState
                    dnaDisabled()
                }
                else -> {
                }
            }

            // Each of these failed or disabled states is final except for termination.
            State.DEFINITELY_DISABLED,
            State.ACTIVATION_FAILED,
            State.DISABLED_BY_BYPASS,
            State.DISABLED_BY_ACTIVATION_THRESHOLD,
            State.USAGE_QUOTA_REACHED,
            State.DISABLED_BY_ACTIVATION_RATIO,
            State.INVALID_DRAVOZA_KEY,
            State.UNAUTHORISED_DRAVOZA_KEY,
            State.LOADING_FAILED,
            -> when (newState) {
                State.TERMINATED
                -> state = newState
                else -> {
                }
            }

            State.QOS_TESTER -> when (newState) {
                State.TERMINATED
                -> state = newState
                else -> {
                }
            }

            State.RUNNING -> when (newState) {
                State.TERMINATED,
                -> state = newState
                State.DEFINITELY_DISABLED,
                -> {
                    state = newState
                    dnaDisabled()
                }
                else -> {
                }
            }

            else -> {
            }
        }
    }

    override fun close() {
        // TERMINATED is accepted from each state that has its own branch in updateState. States
        // that reach the final else, TERMINATED included, stay as they are.
        updateState(State.TERMINATED)
    }

    fun getCurrentState(): State {
        return state
    }

    fun isDnaEnabled(): Boolean {
        return state == State.RUNNING
    }

    fun isDnaRunning(): Boolean {
        // Depends on the declaration order of State: true for RUNNING, TEMPORARY_DISABLED and any
        // state declared between them.
        return (State.RUNNING.ordinal <= state.ordinal && state.ordinal <= State.TEMPORARY_DISABLED.ordinal)
    }

    fun isInError(): Boolean {
        // Uses the same ordinal-range test, so reordering State changes the results of both this
        // method and isDnaRunning.
        return (State.ACTIVATION_FAILED.ordinal <= state.ordinal && state.ordinal <= State.DEFINITELY_DISABLED.ordinal)
    }
}
