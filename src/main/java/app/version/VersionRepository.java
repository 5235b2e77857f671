package app.version;

import fr.telrobex.apps.info.data.entity.VersionEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface VersionRepository {

  void saveVersion(VersionEntity model);

  void clearCache();

  List<String> getCachedVersions();

  boolean isCached();

  boolean isExpired();

  void refresh();

  /**
   * Suspend function seen from Java: returns COROUTINE_SUSPENDED or the entity directly.
   */
  Object getConfiguration(Continuation<? super VersionEntity> continuation);
}
