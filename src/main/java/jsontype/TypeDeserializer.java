/*
 * Abstract base for reading polymorphic values whose type id is embedded in the JSON input.
 * Subclasses supply the inclusion style, property name, id resolver and default implementation,
 * and provide one entry point per shape of incoming value. The static helper turns the current
 * scalar token into a String, Integer, Double or Boolean when the requested class accepts that
 * type. Otherwise it returns null, so a caller can fall back to other handling.
 */
package jsontype;

import java.io.IOException;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;

/**
 * Handles details of type information embedded in polymorphic values
 * during deserialization.
 */
public abstract class TypeDeserializer
{
    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    public abstract TypeDeserializer forProperty(BeanProperty prop);

    public abstract JsonTypeInfo.As getTypeInclusion();

    public abstract String getPropertyName();

    public abstract TypeIdResolver getTypeIdResolver();

    /**
     * Default implementation to use when the actual subtype is not known.
     */
    public abstract Class<?> getDefaultImpl();

    /*
    /**********************************************************************
    /* Primary deserialization methods
    /**********************************************************************
     */

    public abstract Object deserializeTypedFromObject(JsonParser p, DeserializationContext ctxt) throws IOException;
    public abstract Object deserializeTypedFromArray(JsonParser p, DeserializationContext ctxt) throws IOException;
    public abstract Object deserializeTypedFromScalar(JsonParser p, DeserializationContext ctxt) throws IOException;

    /**
     * Deserializes a typed value from any structure.
     */
    public abstract Object deserializeTypedFromAny(JsonParser p, DeserializationContext ctxt) throws IOException;

    /*
    /**********************************************************************
    /* Extended API, helper methods
    /**********************************************************************
     */

    /**
     * Returns the scalar value of the current token if it can be assigned
     * to {@code clazz}; otherwise null.
     */
    public static Object deserializeFromScalar(JsonParser p, DeserializationContext ctxt, Class<?> clazz)
            throws IOException
    {
        // A parser not yet on a token has no current token; returning null here matters because
        // switching on a null enum would throw.
        JsonToken curr = p.currentToken();
        if (curr == null) {
            return null;
        }
        switch (curr) {
            case VALUE_STRING:
                // The check is whether clazz accepts a String, so Object or CharSequence match
                // too, while clazz Integer breaks out and yields null.
                if (clazz.isAssignableFrom(String.class)) {
                    return p.getText();
                }
                break;
            case VALUE_NUMBER_INT:
                // Whole numbers come back only as Integer, so clazz Long does not match here,
                // since Long is not assignable from Integer, and yields null.
                if (clazz.isAssignableFrom(Integer.class)) {
                    return p.getIntValue();
                }
                break;
            case VALUE_NUMBER_FLOAT:
                // Likewise only targets that accept a Double, such as Number or Object, match;
                // clazz Float gives null.
                if (clazz.isAssignableFrom(Double.class)) {
                    return p.getDoubleValue();
                }
                break;
            case VALUE_TRUE:
                // Boolean tokens need no parser read; the token itself is the value, boxed to
                // Boolean.
                if (clazz.isAssignableFrom(Boolean.class)) {
                    return true;
                }
                break;
            case VALUE_FALSE:
                if (clazz.isAssignableFrom(Boolean.class)) {
                    return false;
                }
                break;
        }
        // Any other token, such as START_OBJECT or VALUE_NULL, and any declined match end here
        // with null.
        return null;
    }

    /**
     * Only the raw class is compared, so for List<String> the match uses List and type parameters
     * play no part.
     */
    public static Object deserializeFromScalarFor(JsonParser p, DeserializationContext ctxt, JavaType clazz) throws IOException {
        return deserializeFromScalar(p, ctxt, clazz.getRawClass());
    }
}
