/*
 * Holds one shared lenient Gson that reads Date fields through DateDeserializer; RetrofitUtil
 * passes it to Retrofit's Gson converter.
 */
package fr.telrobex.login.core.data.libs.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.telrobex.login.core.data.deserializer.DateDeserializer
import java.util.Date

object GsonUtils {
    val gson: Gson = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(Date::class.java, DateDeserializer.INSTANCE)
        .create()
}
