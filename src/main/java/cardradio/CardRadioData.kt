/*
 * Holds a radio card's type, title and optional, null-by-default subtitle.
 */
package cardradio

data class CardRadioData(
  val type: CardRadioType,
  val title: String,
  val subTitle: String? = null
)
