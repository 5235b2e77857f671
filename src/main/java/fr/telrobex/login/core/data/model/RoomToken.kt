/*
 * Room entity for the token table, holding raw and derived token fields plus a JSON rendering.
 */
package fr.telrobex.login.core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "token")
data class RoomToken(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val access_token: String,
    var refresh_token: String,
    val expire_in: String,
    val type_token: String,

    var access_tokenFormatted: String,
    var userId: String,
    var accessExpiration: String,
    var publicId: String? = null
) {
    /**
     * trimMargin strips everything up to each '|', and a null publicId is written as the quoted
     * text null.
     */
    fun toJson(): String = """{
            | "access_token":"$access_token", 
            | "refresh_token":"$refresh_token", 
            | "expire_in":"$expire_in", 
            | "type_token":"$type_token",
            | "access_tokenFormatted":"$access_tokenFormatted", 
            | "userId":"$userId", 
            | "accessExpiration":"$accessExpiration", 
            | "publicId":"$publicId"
            |  }""".trimMargin()
}
