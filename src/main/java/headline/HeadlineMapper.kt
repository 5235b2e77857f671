/*
 * Maps an excluded taxonomy filter onto a HeadlineFilter, copying its name, description, title,
 * taxonomy id and push section, with the enabled flag supplied by the caller.
 */
package headline

import app.feed.ExcludedTaxonomyFilter

internal fun ExcludedTaxonomyFilter.toHeadlineState(isEnabled: Boolean) = HeadlineFilter(
    filterName = filterName,
    isEnabled = isEnabled,
    description = filterDescription,
    title = filterTitle,
    id = taxonomyId,
    pushTag = pushSection
)
