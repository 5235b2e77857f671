/*
 * Pairs a value serializer with a fixed TypeSerializer, so that a plain serialize call still
 * writes type information. serialize forwards to the wrapped serializer's serializeWithType with
 * the stored type serializer. serializeWithType passes the caller's type serializer through
 * instead. createContextual contextualizes the wrapped serializer when it supports that and keeps
 * the same type serializer.
 */
package serializers;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

/**
 * Helper class used when the value type declarations to use additional
 * type information included in serialization.
 */
public final class TypeWrappingSerializer
    extends JsonSerializer<Object>
    implements ContextualSerializer
{
    public final TypeSerializer _typeSerializer;

    public final JsonSerializer<Object> _serializer;

    @SuppressWarnings("unchecked")
    public TypeWrappingSerializer(TypeSerializer typeSer, JsonSerializer<?> ser) {
        _typeSerializer = typeSer;
        // The unchecked cast lets any value reach the wrapped serializer; callers must pass only
        // values of the type it handles.
        _serializer = (JsonSerializer<Object>) ser;
    }

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property) throws JsonMappingException
    {
        JsonSerializer<?> ser = _serializer;
        if (ser instanceof ContextualSerializer) {
            // Only ContextualSerializer instances go through secondary contextualization; others
            // are kept as they are.
            ser = prov.handleSecondaryContextualization(ser, property);
        }
        // An identity check: when contextualization returns the same instance, this wrapper is
        // reused and no new one is allocated.
        if (ser == _serializer) {
            return this;
        }
        return new TypeWrappingSerializer(_typeSerializer, ser);
    }

    /*
    ****************************************************************
    ** Accessors
    ****************************************************************
     */

    @Override
    public Class<Object> handledType() { return Object.class; }

    /*
    ****************************************************************
    ** Actual serialization
    ****************************************************************
     */

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider)
            throws IOException
    {
        // Even an untyped call writes type information, using the stored type serializer.
        _serializer.serializeWithType(value, gen, provider, _typeSerializer);
    }

    @Override
    public void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider,
            TypeSerializer typeSer)
            throws IOException
    {
        // A type serializer given by the caller takes precedence over the stored one.
        _serializer.serializeWithType(value, gen, provider, typeSer);
    }

    /*
    /**********************************************************
    /* Extended API
    /**********************************************************
     */

    public TypeSerializer getTypeSerializer() { return _typeSerializer; }
}
