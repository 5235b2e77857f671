/*
 * Gson type token that keeps the Map<HitParameter, ? extends String> type available at runtime.
 */
package fr.evdevio.streamingtagkotlin.technical.serializers;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import hit.HitParameter;

public final class AbstractMapSerializerTypeToken extends TypeToken<Map<HitParameter, ? extends String>> {
}
