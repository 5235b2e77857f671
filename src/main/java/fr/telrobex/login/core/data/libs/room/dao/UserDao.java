/*
 * Declares a one-time read of the user row with the highest id, and an insert that overwrites any
 * row sharing its id; UserDao_Impl carries them out.
 */
package fr.telrobex.login.core.data.libs.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import fr.telrobex.login.core.data.model.User;

/**
 * The signed-in user's profile.
 */
@Dao
public interface UserDao {
    @Query("SELECT * FROM user ORDER BY id DESC LIMIT 1")
    User getUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);
}
