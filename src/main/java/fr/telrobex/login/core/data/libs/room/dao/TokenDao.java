/*
 * Declares a one-time read and a LiveData read of the token row with the highest id, and an insert
 * that replaces any row sharing the new token's id; TokenDao_Impl carries them out.
 */
package fr.telrobex.login.core.data.libs.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import fr.telrobex.login.core.data.model.RoomToken;

/**
 * The signed-in user's tokens.
 */
@Dao
public interface TokenDao {
    @Query("SELECT * FROM token ORDER BY id DESC LIMIT 1")
    RoomToken getLastToken();

    @Query("SELECT * FROM token ORDER BY id DESC LIMIT 1")
    LiveData<RoomToken> getLiveToken();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomToken token);
}
