/*
 * Room stores each User as one row of the user table, keyed by id.
 */
package fr.telrobex.login.core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only birthMonth, birthDay, publicId and username may be null, which matches the columns
 * MIGRATION_17_18 adds later for older databases.
 */
@Entity(tableName = "user")
data class User(@PrimaryKey var id: Int = 0,
                val email: String,
                val birthYear: String,
                val birthMonth: String? = null,
                val birthDay: String? = null,
                val gender: String,
                val zipCode: String,
                val subscribe: Boolean,
                val publicId: String? = null,
                val username: String? = null)
