/*
 * Maps related-taxonomy responses to entities one for one, copying name, live tag, stream URI, URL
 * and complete URL, and returns an empty list instead of null when there is no input.
 */
package fr.telrobex.apps.info.data.content;

import fr.telrobex.apps.info.data.entity.contentdetail.RelatedTaxonomyEntity;
import fr.telrobex.apps.info.data.entity.contentdetail.response.RelatedTaxonomyResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class RelatedTaxonomyMapperKt {

    private static final RelatedTaxonomyEntity toEntity(RelatedTaxonomyResponse response) {
        return new RelatedTaxonomyEntity(
                response.getName(),
                response.getTagLive(),
                response.getStreamUri(),
                response.getUrl(),
                response.getUrlComplete()
        );
    }

    public static final List<RelatedTaxonomyEntity> toRelatedTaxonomyEntities(List<RelatedTaxonomyResponse> list) {
        List<RelatedTaxonomyEntity> relatedTaxonomiesEntity;
        if (list != null) {
            // Pre-sized to the input length, since every response produces exactly one entity.
            Collection entities = new ArrayList(list.size());

            for (RelatedTaxonomyResponse response : list) {
                entities.add(toEntity(response));
            }
            // The mapped entries are copied into a new list, then again into the returned list,
            // keeping input order.
            List mappedEntities = new ArrayList<>(entities);
            if (mappedEntities != null) {
                relatedTaxonomiesEntity = new ArrayList<RelatedTaxonomyEntity>(mappedEntities);
                if (relatedTaxonomiesEntity != null) {
                    return relatedTaxonomiesEntity;
                }
            }
        }
        // Reached for a null list; an empty input list has already returned from the branch above
        // as an empty copy.
        relatedTaxonomiesEntity = new ArrayList<>();
        return relatedTaxonomiesEntity;
    }
}
