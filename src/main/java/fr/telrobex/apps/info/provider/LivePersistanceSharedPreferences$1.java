/*
 * Captures the generic type LinkedList<LiveMessage> for Gson, which type erasure would otherwise
 * lose.
 */
package fr.telrobex.apps.info.provider;

import com.google.gson.reflect.TypeToken;

import fr.telrobex.apps.info.data.entity.LiveMessage;

import java.util.LinkedList;

class LivePersistanceSharedPreferences$1 extends TypeToken<LinkedList<LiveMessage>> {
}
