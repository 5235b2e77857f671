package core.content

/**
 * A programme's age rating (signalétique), by the minimum age it gives.
 */
enum class Csa(val minimumAge: Int) {
    ALL(0), TEN(10), TWELVE(12), SIXTEEN(16), EIGHTEEN(18)
}
