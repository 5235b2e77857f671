/*
 * Writes a bean property's value unwrapped, so its fields land in the enclosing JSON object
 * instead of under a field name. Every serializer it is given or looks up is turned into its
 * unwrapping form with this writer's NameTransformer; when that serializer is an
 * UnwrappingBeanSerializer, its own transformer is first combined with this one through
 * NameTransformer.a. serializeAsField reads the value and takes the serializer held in m, or else
 * asks map p and falls back to _findAndAddDynamic. It then applies the suppression and
 * self-reference checks and writes the value.
 */
package serializers;

import com.fasterxml.jackson.databind.JsonMappingException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import app.serial.BeanPropertyWriter;
import serializers.PropertySerializerMap;
import com.fasterxml.jackson.databind.util.NameTransformer;

@SuppressWarnings("serial")
public class PropertyValueWriter extends BeanPropertyWriter implements java.io.Serializable
{
    /**
     * Applied to every serializer this writer unwraps; rename builds a new writer whose
     * transformer combines the given one with this one.
     */
    public final NameTransformer nameTransformer;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public PropertyValueWriter(BeanPropertyWriter base, NameTransformer transformer) {
        super(base);
        nameTransformer = transformer;
    }

    /**
     * Used by copyWith: keeps this class's transformer while the base writer takes the new name.
     */
    public PropertyValueWriter(PropertyValueWriter base,
                                  NameTransformer transformer, SerializedString newName) {
        super(base, newName);
        nameTransformer = transformer;
    }

    public PropertyValueWriter copyWith(NameTransformer transformer, SerializedString name) {
        return new PropertyValueWriter(this, transformer, name);
    }

    @Override public PropertyValueWriter rename(NameTransformer transformer) {
        // The new name comes from passing the current name d.getValue() through the given
        // transformer; the copy keeps the transformer built by NameTransformer.a from both.
        String newName = transformer.c(d.getValue());
        NameTransformer t = NameTransformer.a(transformer, nameTransformer);
        return copyWith(t, new SerializedString(newName));
    }

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public JsonSerializer<Object> _findAndAddDynamic(PropertySerializerMap map,
            Class<?> type, SerializerProvider provider) throws JsonMappingException
    {
        // First: find the serializer for the runtime type
        JsonSerializer<Object> ser;
        // With h set, the runtime type first goes through provider.i with h before provider.V;
        // otherwise provider.T resolves the serializer from the type alone.
        if (h != null) {
            ser = provider.V(provider.i(h, type), this);
        } else {
            ser = provider.T(type, this);
        }
        // then make it unwrapping, chaining the name transformer of a nested unwrapping serializer
        NameTransformer transformer = nameTransformer;
        if (ser.isUnwrappingSerializer()) {
            if (ser instanceof UnwrappingBeanSerializer) {
                transformer = NameTransformer.a(transformer, ((UnwrappingBeanSerializer) ser).nameTransformer);
            }
        }
        ser = ser.unwrappingSerializer(transformer);
        // The map returned by p.g replaces p, so a later value of the same class is found by p.h
        // in serializeAsField.
        p = p.g(type, ser);
        return ser;
    }

    @Override
    public void assignSerializer(JsonSerializer<Object> ser) {
        // Unwrapping happens at assignment, so m already holds the unwrapping form; a null
        // serializer goes to the superclass unchanged.
        if (ser != null) { // unwrap up-front, not just when discovering serializer
            NameTransformer transformer = nameTransformer;
            if (ser.isUnwrappingSerializer()) {
                if (ser instanceof UnwrappingBeanSerializer) {
                    transformer = NameTransformer.a(transformer, ((UnwrappingBeanSerializer) ser).nameTransformer);
                }
            }
            ser = ser.unwrappingSerializer(transformer);
        }
        super.assignSerializer(ser);
    }

    @Override
    public void serializeAsField(Object bean, JsonGenerator gen, SerializerProvider prov)
            throws Exception
    {
        Object value = n(bean);
        // Null handling is bit different, check that first
        if (value == null) return;

        JsonSerializer<Object> ser = m;
        // Nulls have already returned, so value.getClass() is always safe here.
        if (ser == null) { // since nulls are taken care of, must be dynamic lookup
            Class<?> cls = value.getClass();
            PropertySerializerMap map = p;
            ser = map.h(cls);
            if (ser == null) {
                ser = _findAndAddDynamic(map, cls, prov);
            }
        }
        // For non-nulls: check suppressed values, then direct cycles
        if (r != null) {
            // When r is the marker u, suppression is left to the serializer's isEmpty; any other r
            // suppresses only values equal to it.
            if (BeanPropertyWriter.u == r) {
                if (ser.isEmpty(prov, value)) {
                    return;
                }
            } else if (r.equals(value)) {
                return;
            }
        }
        // f is consulted only when the property returns the bean itself; true means nothing more
        // is written.
        if ((value == bean) && f(bean, gen, prov, ser)) {
            return;
        }

        // An unwrapping serializer writes its properties straight into the enclosing object, so
        // the field name d is written only for others.
        if (!ser.isUnwrappingSerializer()) {
            gen.x1(d);
        }
        // With o set, the value is written with type information through serializeWithType.
        if (o == null) {
            ser.serialize(value, gen, prov);
        } else {
            ser.serializeWithType(value, gen, prov, o);
        }
    }
}
