/*
 * Room database type exposing a single abstract accessor for the HitDao.
 */
package fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence;

import androidx.room.RoomDatabase;

import dao.HitDao;

public abstract class TagDatabase extends RoomDatabase {

    public abstract HitDao hitRequestDao();
}
