package app.resolve;

import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.BeanProperty;

public abstract class CachedResolver extends TypeSerializer {

    public final TypeIdResolver converter;

    public final BeanProperty context;

    public CachedResolver(TypeIdResolver converter, BeanProperty context) {
        this.converter = converter;
        this.context = context;
    }

    @Override
    public String getPropertyName() {
        return null;
    }

    @Override
    public WritableTypeId writeTypePrefix(JsonGenerator gen, WritableTypeId typeId) throws IOException {
        // The id is filled into typeId before gen.writeTypePrefix receives it; writeTypeSuffix passes typeId on without
        // filling it.
        fillValue(typeId);
        return gen.writeTypePrefix(typeId);
    }

    @Override
    public WritableTypeId writeTypeSuffix(JsonGenerator gen, WritableTypeId typeId) throws IOException {
        return gen.writeTypeSuffix(typeId);
    }

    public void fillValue(WritableTypeId typeId) {
        // Resolves only while id is null. A stored id is reused, but a null result leaves id null,
        // so each later call retries and calls onMiss again.
        if (typeId.id == null) {
            Object value = typeId.forValue;
            Class<?> valueClass = typeId.forValueType;
            if (valueClass == null) {
                typeId.id = resolveByValue(value);
            } else {
                typeId.id = resolveByType(value, valueClass);
            }
        }
    }

    // Hook called when no id could be resolved for the value.
    public void onMiss(Object value) {
    }

    public String resolveByValue(Object value) {
        String id = converter.idFromValue(value);
        if (id == null) {
            onMiss(value);
        }
        return id;
    }

    public String resolveByType(Object value, Class<?> valueClass) {
        String id = converter.idFromValueAndType(value, valueClass);
        if (id == null) {
            onMiss(value);
        }
        return id;
    }
}
