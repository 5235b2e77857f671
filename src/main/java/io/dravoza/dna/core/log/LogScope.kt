/*
 * Names the scopes that LogBuilder prints in brackets after the level.
 */
package io.dravoza.dna.core.log

enum class LogScope { ANALYTICS, BACKEND, BINARY, HTTP, JS, MEDIA, MISC, P2P, PROXY, QA, SIGNALING, WATCHDOG }
