package serializers;

import java.io.IOException;
import java.util.Set;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.impl.ObjectIdWriter;
import com.fasterxml.jackson.databind.ser.std.BeanSerializerBase;
import com.fasterxml.jackson.databind.util.NameTransformer;

/**
 * Serializer that handles cases where a value serializer wants to "unwrap"
 * serialization of POJOs, by ignoring wrapping Object itself.
 *<p>
 * Handling consists of possible renaming of properties (according to given
 * {@link NameTransformer}, and writing of the properties as regular
 * properties of the containing JSON Object.
 *<p>
 * Note that implementation reuses much of existing {@link BeanSerializerBase}
 * implementation.
 */
@SuppressWarnings("serial")
public class UnwrappingBeanSerializer
    extends BeanSerializerBase
    implements java.io.Serializable
{
    /**
     * Object to use for renaming unwrapped properties
     */
    public final NameTransformer nameTransformer;

    /*
    /**********************************************************
    /* Construction, initialization
    /**********************************************************
     */

    /**
     * Constructor used when "promoting" a regular bean serializer into
     * unwrapping variant.
     */
    public UnwrappingBeanSerializer(BeanSerializerBase src, NameTransformer transformer)
    {
        super(src, transformer);
        // Copy constructors take the transformer from src, so filters, ignorals and id writers
        // keep the renaming.
        nameTransformer = transformer;
    }

    /**
     * Copy constructor with a different object id writer.
     */
    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src,
            ObjectIdWriter objectIdWriter)
    {
        super(src, objectIdWriter);
        nameTransformer = src.nameTransformer;
    }

    /**
     * Copy constructor with a different filter id.
     */
    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src,
            ObjectIdWriter objectIdWriter, Object filterId) {
        super(src, objectIdWriter, filterId);
        nameTransformer = src.nameTransformer;
    }

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src,
                                    Set<String> toIgnore) {
        super(src, toIgnore);
        nameTransformer = src.nameTransformer;
    }

    @Override
    public BeanSerializerBase withFilterId(Object filterId) {
        // The current j is passed as the ObjectIdWriter, so changing the filter keeps the id
        // writer.
        return new UnwrappingBeanSerializer(this, j, filterId);
    }

    @Override
    public BeanSerializerBase withIgnorals(Set<String> toIgnore) {
        return new UnwrappingBeanSerializer(this, toIgnore);
    }

    @Override
    public BeanSerializerBase withObjectIdWriter(ObjectIdWriter objectIdWriter) {
        return new UnwrappingBeanSerializer(this, objectIdWriter);
    }

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public boolean isUnwrappingSerializer() {
        // PropertyValueWriter relies on this to skip the property name and to chain
        // nameTransformer.
        return true;
    }

    /**
     * Writes the properties of the bean without start and end object markers.
     */
    @Override
    public final void serialize(Object bean, JsonGenerator gen, SerializerProvider provider)
            throws IOException
    {
        // Runs before either branch, for both the j path and the plain property paths.
        gen.x(bean);
        if (j != null) {
            x(bean, gen, provider, false);
            return;
        }
        if (h != null) {
            E(bean, gen, provider);
        } else {
            C(bean, gen, provider);
        }
    }

    @Override
    public void serializeWithType(Object bean, JsonGenerator gen, SerializerProvider provider,
            TypeSerializer typeSer) throws IOException
    {
        // Checked before anything is written. Only the j path below receives typeSer. E and C
        // write properties without any type id.
        if (provider.m0(SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS)) {
            provider.q(handledType(), "Unwrapped property requires use of type information: cannot serialize without disabling `SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS`");
        }
        gen.x(bean);
        if (j != null) {
            w(bean, gen, provider, typeSer);
            return;
        }
        if (h != null) {
            E(bean, gen, provider);
        } else {
            C(bean, gen, provider);
        }
    }

    @Override
    public JsonSerializer<Object> unwrappingSerializer(NameTransformer transformer)
    {
        // The given transformer replaces nameTransformer rather than being combined with it.
        // PropertyValueWriter chains the transformers before calling this.
        return new UnwrappingBeanSerializer(this, transformer);
    }

    @Override
    public String toString() {
        return "UnwrappingBeanSerializer for "+handledType().getName();
    }

    /**
     * Array-format requests still get the object-property output of this serializer.
     */
    @Override
    public BeanSerializerBase asArraySerializer() {
        // Array output is not used for unwrapped beans
        return this;
    }
}
