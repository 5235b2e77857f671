package io.dravoza.dna.core.js

/**
 * Builds the script text with the builder, then runs it without waiting for a result.
 */
inline fun CallExecutor.buildAndExecute(builderAction: (StringBuilder) -> Unit) = execute(buildString(builderAction))

suspend inline fun CallExecutor.buildAndExecuteString(builderAction: (StringBuilder) -> Unit) = executeString(buildString(builderAction))
