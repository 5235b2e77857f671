/*
 * Gson type token that keeps the ArrayList<String> element type at runtime.
 */
package fr.telrobex.player.core.scheduler;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ABTestRetrieverListType extends TypeToken<ArrayList<String>> {
}
