/*
 * Labelled taxonomy link whose isPrimary flag defaults to false when omitted.
 */
package app.feed

data class Taxonomy(
  val label: String,
   val url: String,
    val isPrimary: Boolean =false
)
