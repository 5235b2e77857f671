package app.serial;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.Map;

import com.fasterxml.jackson.databind.ser.ContextualSerializer;

import com.fasterxml.jackson.databind.ser.std.MapSerializer;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializerProvider;

import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import com.fasterxml.jackson.core.JsonGenerator;

public class AnyGetterWriter {
    public final BeanProperty property;
    public final AnnotatedMember annotatedMember;
    public JsonSerializer<Object> serializer;
    public MapSerializer mapSerializer;

    public AnyGetterWriter(BeanProperty property, AnnotatedMember annotatedMember, JsonSerializer<?> serializer) {
        this.annotatedMember = annotatedMember;
        this.property = property;
        this.serializer = (JsonSerializer<Object>)serializer;
        // A MapSerializer is cached separately so Map values go through serializeWithoutTypeInfo instead
        // of the generic serialize.
        if (serializer instanceof MapSerializer) {
            this.mapSerializer = (MapSerializer) serializer;
        }
    }

    public void fixAccess(SerializationConfig config) {
        // Applies the OVERRIDE_PUBLIC_ACCESS_MODIFIERS setting to the member before
        // serializeAnyGetter reads it.
        this.annotatedMember.fixAccess(config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    /**
     * @param bean POJO that has the 'any getter'
     * @param g Generator used for serialization
     * @param provider Provider for resolving dynamic serializers
     */
    @SuppressWarnings("unchecked")
    public void serializeAnyGetter(Object bean, JsonGenerator g, SerializerProvider provider)
            throws Exception {
        final Object value = this.annotatedMember.getValue(bean);
        // A null any-getter result writes nothing.
        if (value == null) {
            return;
        }
        if (!(value instanceof Map<?,?>)) {
            provider.reportBadDefinition(property.getType(),
                    String.format("Value returned by 'any-getter' %s() not java.util.Map but %s",
                            this.annotatedMember.getName(),
                            value.getClass().getName()));
        }
        // The cached Map serializer takes precedence over the general one.
        if (this.mapSerializer != null) {
            mapSerializer.serializeWithoutTypeInfo((Map<?,?>) value, g, provider);
            return;
        }
        this.serializer.serialize(value, g, provider);
    }

    public void resolve(SerializerProvider provider)
            throws JsonMappingException
    {
        // Only a ContextualSerializer is re-resolved against the property. The MapSerializer cache is
        // refreshed only when the new one is a MapSerializer.
        if (this.serializer instanceof ContextualSerializer) {
            this.serializer = (JsonSerializer<Object>)
                    provider.handlePrimaryContextualization(this.serializer, this.property);
            if ((JsonSerializer<?>) this.serializer instanceof MapSerializer) {
                mapSerializer = (MapSerializer) (JsonSerializer<?>) this.serializer;
            }
        }
    }
}
