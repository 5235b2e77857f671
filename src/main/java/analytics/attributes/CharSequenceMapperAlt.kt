/*
 * Maps each string to its slugified form, exactly as CharSequenceMapper does.
 */
package analytics.attributes

import app.util3.slugify

object CharSequenceMapperAlt : (String) -> CharSequence {
    override fun invoke(value: String) = slugify(value)
}
