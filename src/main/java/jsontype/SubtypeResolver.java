package jsontype;

import java.util.Collection;

import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import com.fasterxml.jackson.databind.JavaType;

import com.fasterxml.jackson.databind.cfg.MapperConfig;

/**
 * Provides the set of {@link NamedType} entities that represent
 * available subtypes for polymorphic types.
 */
public abstract class SubtypeResolver
{
    /**
     * Finds subtypes for the given annotated class.
     *
     * @param config Context to use
     * @param am Annotated class
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByClass(MapperConfig<?> config,
            AnnotatedClass am);

    /**
     * Finds subtypes for the given property and base type.
     *
     * @param config Context to use
     * @param am Annotated member
     * @param baseType Polymorphic base type
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByProperty(MapperConfig<?> config,
            AnnotatedMember am, JavaType baseType);

    /**
     * Finds subtypes by type id for the given property and base type.
     *
     * @param config Context to use
     * @param am Annotated member
     * @param baseType Polymorphic base type
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByTypeIdAndProperty(MapperConfig<?> config,
            AnnotatedMember am, JavaType baseType);

    /**
     * Finds subtypes by type id for the given annotated class.
     *
     * @param config Context to use
     * @param jc Annotated class
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByTypeId(MapperConfig<?> config,
            AnnotatedClass jc);
}
