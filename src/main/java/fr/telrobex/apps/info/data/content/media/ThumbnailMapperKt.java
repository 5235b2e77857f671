/*
 * Picks a thumbnail from a media list: the first entry flagged as a thumbnail becomes a thumbnail
 * entity, but only if it is an image.
 */
package fr.telrobex.apps.info.data.content.media;

import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity;
import fr.telrobex.apps.info.data.entity.contentdetail.media.ThumbnailEntity;

import java.util.Iterator;
import java.util.List;

public final class ThumbnailMapperKt {


    public static final ThumbnailEntity toThumbnailEntity(List<? extends MediaEntity> list) {
        // A null or empty list gives null without scanning.
        if(list == null || list.isEmpty()) {
            return null;
        }
        Iterator iterator = list.iterator();
        MediaEntity found;
        MediaEntity item;
        // First media flagged as thumbnail, if any
        do {
            if(!iterator.hasNext()) {
                found = null;
                break;
            }

            item = (MediaEntity)iterator.next();
            if(item.isThumbnail()) {
                found = item;
                break;
            }
        } while(true);

        MediaEntity media = found;
        // Null is returned both when no entry is flagged and when the first flagged entry is not
        // an image; later flagged images are not tried, so a flagged video followed by a flagged
        // image yields null.
        if(!(media instanceof MediaEntity.MediaImage)) {
            return null;
        }

        String url = ((MediaEntity.MediaImage)media).getUrl();
        String description = ((MediaEntity.MediaImage)media).getDescription();
        String copyright =((MediaEntity.MediaImage)media).getCopyright();
        boolean isDisclaimed = ((MediaEntity.MediaImage)media).isDisclaimed();
        return new ThumbnailEntity(url, description, copyright, isDisclaimed);
    }




}
