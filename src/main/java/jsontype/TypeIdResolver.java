package jsontype;

import java.io.IOException;

import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;

/**
 * Converts type identifiers to types and vice versa.
 */
public interface TypeIdResolver
{
    /*
    /**********************************************************************
    /* Initialization
    /**********************************************************************
     */

    /**
     * Initialization method called before the resolver is used.
     *
     * @param baseType Java type bound to this resolver
     */
    public void init(JavaType baseType);

    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    /**
     * Constructs the type id for the given value.
     */
    public String idFromValue(Object value);
    
    /**
     * Constructs the type id bound to the base type.
     *
     * @return Type id that represents the base type
     */
    public String idFromBaseType();

    /**
     * Constructs the type id for the given value and suggested type.
     *
     * @param value Value whose type id is to be resolved
     * @param suggestedType Declared type for the value
     *
     * @return Type id to use
     */
    public String idFromValueAndType(Object value, Class<?> suggestedType);

    /**
     * Describes the accepted type ids, for use in messages.
     *
     * @return Description of accepted type ids.
     */
    public String getDescForKnownTypeIds();

    /**
     * Resolves a type id into a {@link JavaType}.
     *
     * @param context Context to use
     * @param id Type id of type to find
     *
     * @return Resolved type
     */
    public JavaType typeFromId(DatabindContext context, String id) throws IOException;
}
