package jsontype;

import java.util.Collection;

import ce.AnnotatedClass;
import ce.AnnotatedMember;

import vd.TrackingEvent2;

import xd.DelegatableNode;

/**
 * Provides the set of {@link NamedType} entities that represent
 * available subtypes for polymorphic types.
 */
public abstract class SubtypeResolver
{
    /**
     * Finds subtypes for the given annotated class.
     *
     * @param ir Context to use
     * @param am Annotated class
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByClass(DelegatableNode<?> ir,
            AnnotatedClass am);

    /**
     * Finds subtypes for the given property and base type.
     *
     * @param ir Context to use
     * @param am Annotated member
     * @param baseType Polymorphic base type
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByProperty(DelegatableNode<?> ir,
            AnnotatedMember am, TrackingEvent2 baseType);

    /**
     * Finds subtypes by type id for the given property and base type.
     *
     * @param ir Context to use
     * @param am Annotated member
     * @param baseType Polymorphic base type
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByTypeIdAndProperty(DelegatableNode<?> ir,
            AnnotatedMember am, TrackingEvent2 baseType);

    /**
     * Finds subtypes by type id for the given annotated class.
     *
     * @param ir Context to use
     * @param jc Annotated class
     *
     * @return Collection of {@link NamedType} entries for subtypes found
     */
    public abstract Collection<NamedType> collectSubtypesByTypeId(DelegatableNode<?> ir,
            AnnotatedClass jc);
}
