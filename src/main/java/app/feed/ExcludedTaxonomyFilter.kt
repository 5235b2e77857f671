/*
 * Immutable record pairing a taxonomy id with a filter's name, title, description and push
 * section.
 */
package app.feed

data class ExcludedTaxonomyFilter(
   val taxonomyId: String,
  val filterName: String,
val filterTitle: String,
 val filterDescription: String,
val pushSection: String
)
