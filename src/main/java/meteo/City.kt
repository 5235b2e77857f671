package meteo

/**
 * A city of the weather search and history: its name, its code on the weather API (slug), its
 * displayed location and its postal code.
 */
data class City(
    val name: String,
    val slug: String,
    val location: String,
    val zipCode: String
)
