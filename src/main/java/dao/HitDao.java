package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.Hit;

/**
 * The hits kept while the network is unreachable, sent again when it returns.
 */
@Dao
public interface HitDao {
    @Insert
    void insert(Hit hit);

    @Query("SELECT * FROM HitRequest ORDER BY creation_ts, rank")
    List<Hit> getAll();

    @Delete
    void delete(Hit hit);
}
