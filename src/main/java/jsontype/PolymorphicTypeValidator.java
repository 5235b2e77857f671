package jsontype;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.Serializable;

import com.fasterxml.jackson.databind.JavaType;

import com.fasterxml.jackson.databind.cfg.MapperConfig;

/**
 * Decides whether polymorphic base types and their subtypes may be
 * handled.
 */
public abstract class PolymorphicTypeValidator
    implements Serializable
{
    /**
     * Result of the validity checking methods.
     */
    public enum Validity {

        /*
        /**********************************************************************
        /* Enumeration values
        /**********************************************************************
         */

        /**
         * Definite pass.
         */
        ALLOWED,

        /**
         * Definite block.
         */
        DENIED,

        /**
         * Neither definite allow nor denial.
         */
        INDETERMINATE;

        /**
         * Enum constructors are implicitly private; this one takes no arguments, so each constant
         * carries nothing beyond its name and ordinal.
         */
        private Validity() { }
    }

    /**
     * Empty abstract base: it implements none of the three checks, so a concrete subclass must
     * provide all of them. The annotation only silences the missing serialVersionUID warning for
     * this serializable class.
     */
    @SuppressWarnings("serial")
	public static abstract class BaseValidator
        extends PolymorphicTypeValidator
        implements Serializable
    {
    }

    /*
    /**********************************************************************
    /* API
    /**********************************************************************
     */

    /**
     * Checks whether the given base type may have subtypes that are valid
     * to handle.
     *
     * @param ctxt Context to use
     * @param baseType Declared base type
     *
     * @return Verdict for the base type
     */
    public abstract Validity validateBaseType(MapperConfig<?> ctxt, JavaType baseType);

    /**
     * Checks whether the named subclass is valid for the given base type.
     *
     * @param config Context to use
     * @param baseType Declared base type
     * @param subClassName Name of the subclass
     *
     * @return Verdict on the subclass name
     *
     * @throws JsonMappingException if the check fails with an exception
     */
    public abstract Validity
            validateSubClassName(MapperConfig<?> config,
                    JavaType baseType, String subClassName)
        throws JsonMappingException;

    /**
     * Checks whether the given subtype is valid for the given base type.
     *
     * @param config Context to use
     * @param baseType Declared base type
     * @param subType Type of implementation
     *
     * @return Verdict on the subtype
     *
     * @throws JsonMappingException if the check fails with an exception
     */
    public abstract Validity
            validateSubType(MapperConfig<?> config,
                    JavaType baseType, JavaType subType)
        throws JsonMappingException;
}
