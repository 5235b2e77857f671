package io.dravoza.dna.core

/**
 * The states of a DNA session. Declaration order matters: the stats view shows its progress bar
 * for every state declared before RUNNING, StateManager counts RUNNING to TEMPORARY_DISABLED as
 * running and ACTIVATION_FAILED to DEFINITELY_DISABLED as in error.
 */
enum class State(val description: String) {
    STARTING("Starting"),
    DNA_ACCESS_REQUESTED("Access requested"),
    DNA_ACCESS_GRANTED("Access granted"),
    LOADING("Loading"),
    RUNNING("Running"),
    TEMPORARY_DISABLED("Temporarily disabled"),
    ACTIVATION_FAILED("Activation failed"),
    LOADING_FAILED("Loading failed"),
    DISABLED_BY_BYPASS("Disabled by bypass"),
    DISABLED_BY_ACTIVATION_THRESHOLD("Disabled by activation threshold"),
    DISABLED_BY_ACTIVATION_RATIO("Disabled by activation ratio"),
    DISABLED_BY_DC_DISABLED("Disabled by delivery client activation"),
    DISABLED_FOR_INSUFFICIENT_CAPACITY("Disabled for insufficient capacity"),
    USAGE_QUOTA_REACHED("Usage quota reached"),
    INVALID_DRAVOZA_KEY("Invalid dravoza key"),
    UNAUTHORISED_DRAVOZA_KEY("Unauthorised dravoza key"),
    ANDROID_CONTEXT_DEALLOCATED("Android context deallocated"),
    DEFINITELY_DISABLED("Definitely disabled"),
    QOS_TESTER("QoS tester"),
    TERMINATED("Terminated")
}
