package jsontype;

import java.util.Collection;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.JavaType;

/**
 * Strategy object used to build type serializers and deserializers.
 */
public interface TypeResolverBuilder<T extends TypeResolverBuilder<T>>
{
    /*
    /**********************************************************************
    /* Fluent factory methods for constructing customized instances
    /**********************************************************************
     */

    /**
     * Initializes the builder with the type id kind and resolver to use.
     */
    public T init(JsonTypeInfo.Id idType, TypeIdResolver idRes);

    /**
     * Each fluent setter returns T, the builder's own type, so calls can be chained without casts.
     */
    public T inclusion(JsonTypeInfo.As includeAs);

    /**
     * Sets the name of the property used for "as-property" inclusion.
     */
    public T typeProperty(String typeIdPropName);

    /**
     * Stores the default implementation class; getDefaultImpl() reads the configured value back.
     */
    public T defaultImpl(Class<?> defaultImpl);

    /**
     * Sets whether the type id is visible, and returns T like the other setters.
     */
    public T typeIdVisibility(boolean isVisible);

    public Class<?> getDefaultImpl();

    /*
    /**********************************************************************
    /* Factory methods for actual handlers
    /**********************************************************************
     */

    /**
     * Builds a type serializer.
     * 
     * @param config Config used
     * @param baseType Base type of value to serialize
     * @param subtypes Known subtypes to consider, if any.
     */
    public TypeSerializer buildTypeSerializer(MapperConfig config,
            JavaType baseType, Collection<NamedType> subtypes);

    /**
     * Builds a type deserializer.
     * 
     * @param config Deserialization config used
     * @param baseType Base type of value to deserialize
     * @param subtypes Known subtypes available, if any
     */
    public TypeDeserializer buildTypeDeserializer(DeserializationConfig config,
            JavaType baseType, Collection<NamedType> subtypes);
}
