/*
 * Wraps a URL in an external-url route, maps it to a ContentInfo forced to type EXTERNAL, and
 * hands it to the callback inside a Bundle.
 */
package content.recommendation

import android.os.Bundle
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.info.domain.model.content.ContentType
import navigation.ContentCallback

object ContentNavigator {
  fun openExternalUrl(callback: ContentCallback?, url: String) {
    val route = ContentRoute.ExternalUrl(url)
    val info: ContentInfo = ContentInfoMapper.instance.fromTarget(route).apply {
      // Set after mapping, so it overwrites whatever type fromTarget gave.
      type = ContentType.EXTERNAL
    }

    val content = Bundle()
    content.putParcelable("content_information", info)
    // With a null callback the Bundle is built and dropped.
    callback?.onContentReady(content)
  }
}
