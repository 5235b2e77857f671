package jsontype;

import java.io.IOException;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import com.fasterxml.jackson.core.type.WritableTypeId;

import com.fasterxml.jackson.core.util.VersionUtil;

import com.fasterxml.jackson.databind.BeanProperty;

/**
 * Handles details of type information embedded in polymorphic values
 * during serialization.
 */
public abstract class TypeSerializer
{
    /*                             
    /**********************************************************************
    /* API
    /**********************************************************************
     */
    
    public abstract TypeSerializer forProperty(BeanProperty prop);

    /**
     * Property name used only by the three property-based inclusions in initTypeInfo; the wrapper
     * inclusions leave it unset.
     */
    public abstract String getTypeProperty();

    public abstract JsonTypeInfo.As getInclusion();

    /*                             
    /**********************************************************************
    /* Type synonymous methods
    /**********************************************************************
     */

    /**
     * Writes the initial part of type information for the given type id.
     *
     * @param typeId Type information including type id to include
     */
    public abstract WritableTypeId writeTypePrefix(JsonGenerator g,
            WritableTypeId typeId) throws IOException;

    public abstract WritableTypeId writeTypeSuffix(JsonGenerator g,
            WritableTypeId typeId) throws IOException;

    /*
    /**********************************************************************
    /* Actual construction of WritableTypeId 
    /**********************************************************************
     */

    /**
     * Constructs a {@link WritableTypeId} for the given value, with the
     * given type class.
     */
    public WritableTypeId writeTypePrefixForType(Object typedValue, Class<?> type,
            JsonToken valueShape)
    {
        // Shared setup runs first, so inclusion and property name match writeTypePrefixForValue;
        // only the type class is added here.
        WritableTypeId typeId = initTypeInfo(typedValue, valueShape);
        typeId.forValueType = type;
        return typeId;
    }

    /**
     * Constructs a {@link WritableTypeId} for the given value, with the
     * given type id.
     */
    public WritableTypeId writeTypePrefixForValue(Object typedValue, JsonToken valueShape,
            Object typeId)
    {
        // Same setup as writeTypePrefixForType, but this sets the id object and leaves the type
        // class alone.
        WritableTypeId info = initTypeInfo(typedValue, valueShape);
        info.id = typeId;
        return info;
    }

    /**
     * Constructs a {@link WritableTypeId} for the given value, setting the
     * inclusion mechanism and property name from this serializer.
     */
    public WritableTypeId initTypeInfo(Object forValue,
            JsonToken valueShape)
    {
        WritableTypeId typeId = new WritableTypeId(forValue, valueShape);
        // Maps the configured inclusion onto the WritableTypeId form: EXISTING_PROPERTY becomes
        // PAYLOAD_PROPERTY, PROPERTY becomes METADATA_PROPERTY and EXTERNAL_PROPERTY becomes
        // PARENT_PROPERTY.
        switch (getInclusion()) {
        case EXISTING_PROPERTY:
            typeId.include = WritableTypeId.Inclusion.PAYLOAD_PROPERTY;
            typeId.asProperty = getTypeProperty();
            break;
        case PROPERTY:
            typeId.include = WritableTypeId.Inclusion.METADATA_PROPERTY;
            typeId.asProperty = getTypeProperty();
            break;
        case EXTERNAL_PROPERTY:
            typeId.include = WritableTypeId.Inclusion.PARENT_PROPERTY;
            typeId.asProperty = getTypeProperty();
            break;
        // Wrapper forms take no property name, so asProperty keeps its constructed value.
        case WRAPPER_ARRAY:
            typeId.include = WritableTypeId.Inclusion.WRAPPER_ARRAY;
            break;
        case WRAPPER_OBJECT:
            typeId.include = WritableTypeId.Inclusion.WRAPPER_OBJECT;
            break;
        default:
            // Any inclusion outside these five reaches VersionUtil.throwInternal(), so a new
            // inclusion value needs its own case here.
            VersionUtil.throwInternal();
        }
        return typeId;
    }

}
