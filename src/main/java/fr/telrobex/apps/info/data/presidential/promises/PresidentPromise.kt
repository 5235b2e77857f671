/*
 * Models one promise assessment as a sealed hierarchy of three data classes (PartlyKept, NotKept,
 * Kept) that share the same eight fields. Because the hierarchy is sealed, code can branch on the
 * kind of promise exhaustively while still reading the common fields from the base type.
 */
package fr.telrobex.apps.info.data.presidential.promises

/**
 * A when over a PresidentPromise needs no else branch when all three subclasses are covered.
 */
sealed class PresidentPromise {

    abstract val id: String
    abstract val title: String
    abstract val thematic: Thematic
    /**
     * Nothing here checks that this value matches the subclass, so a Kept instance can carry any
     * Verdict.
     */
    abstract val verdict: Verdict
    abstract val analyse: String
    abstract val resume: String
    abstract val originalQuote: String
    abstract val statusDisplay: StatusDisplay

    data class PartlyKept(
        override val id: String,
        override val title: String,
        override val thematic: Thematic,
        override val verdict: Verdict,
        override val analyse: String,
        override val resume: String,
        override val originalQuote: String,
        override val statusDisplay: StatusDisplay,
    ) : PresidentPromise()

    data class NotKept(
        override val id: String,
        override val title: String,
        override val thematic: Thematic,
        override val verdict: Verdict,
        override val analyse: String,
        override val resume: String,
        override val originalQuote: String,
        override val statusDisplay: StatusDisplay,
    ) : PresidentPromise()

    data class Kept(
        override val id: String,
        override val title: String,
        override val thematic: Thematic,
        override val verdict: Verdict,
        override val analyse: String,
        override val resume: String,
        override val originalQuote: String,
        override val statusDisplay: StatusDisplay,
    ) : PresidentPromise()
}
