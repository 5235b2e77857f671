/*
 * Writes objects for which no properties were found, as an empty JSON object, or with type
 * information only the type prefix and suffix around an empty object. When FAIL_ON_EMPTY_BEANS is
 * enabled, both paths first call failForEmptyBean. isEmpty reports every value as empty, so
 * emptiness-based suppression skips such values.
 */
package serializers;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

public class UnknownBeanSerializer extends StdSerializer<Object> {
    public UnknownBeanSerializer() {super(Object.class);}

    public UnknownBeanSerializer(Class<?> t) {
        super(t, false);
    }

    @Override
    public boolean isEmpty(SerializerProvider prov, Object value) {
        // No value has properties here, so every value counts as empty.
        return true;
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider)
            throws IOException
    {
        if (provider.isEnabled(SerializationFeature.FAIL_ON_EMPTY_BEANS)) {
            // reportBadDefinition throws, so output is written only when the feature is disabled.
            failForEmptyBean(provider, value);
        }
        // The value is passed as the current value, with a size hint of zero entries.
        gen.writeStartObject(value, 0);
        gen.writeEndObject();
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider,
                                        TypeSerializer typeSer)
            throws IOException
    {
        if (provider.isEnabled(SerializationFeature.FAIL_ON_EMPTY_BEANS)) {
            failForEmptyBean(provider, value);
        }
        // No properties to write: only the type information around an empty object
        typeSer.writeTypeSuffix(gen, typeSer.writeTypePrefix(gen,
                typeSer.typeId(value, JsonToken.START_OBJECT)));
    }

    /**
     * Overridable method called by typed and untyped serialization if we find
     * serializer for a Bean with no properties.
     */
    public void failForEmptyBean(SerializerProvider prov, Object bean) throws JsonMappingException {
        // The message names the runtime class of bean, so bean must be non-null here.
        prov.reportBadDefinition(handledType(),
                String.format("No serializer found for class %s and no properties discovered to create BeanSerializer "
                        + "(to avoid exception, disable SerializationFeature.FAIL_ON_EMPTY_BEANS)", bean.getClass().getName()));
    }
}
