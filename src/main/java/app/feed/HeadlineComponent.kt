/*
 * Groups headline content blocks with an optional label, taxonomies and an optional
 * excluded-taxonomy filter.
 */
package app.feed

data class HeadlineComponent(
   val contents: List<ContentBlock>,
    val  label: String?,
  val taxonomies: List<Taxonomy>,
   val excludedTaxonomyFilter: ExcludedTaxonomyFilter? // can be null
)
