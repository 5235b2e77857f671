package jsontype;

import java.io.Serializable;

/**
 * Simple value class that binds an optional logical name (id) to a type (class).
 * Equality and hash code depend on the type only.
 */
public final class NamedType
    implements Serializable
{
    public final Class<?> type;
    
    public final int hashCode;
    
    /**
     * Optional name; non-final so that it can be assigned after construction.
     */
    public String name;

    /*
    /**********************************************************************
    /* Construction
    /**********************************************************************
     */

    public NamedType(Class<?> c) {
        this(c, null);
    }

    public NamedType(Class<?> c, String n)
    {
        type = c;
        // Hash is cached from the class name only, so it agrees with equals, which also compares
        // only the type.
        hashCode = c.getName().hashCode();
        // Goes through setName so an empty name is stored as null and hasName() reports false for
        // it.
        setName(n);
    }

    /*
    /**********************************************************************
    /* Accessors
    /**********************************************************************
     */

    public String getName() { return name; }

    public Class<?> getType() { return type; }

    public boolean hasName() { return name != null; }    
    
    public void setName(String n)
    {
        // empty names are stored as null
        name = (n == null || n.length() == 0) ? null : n;
    }

    /*
    /**********************************************************************
    /* Standard methods
    /**********************************************************************
     */
    
    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        // Exact class match rather than instanceof; the name is never compared, so entries
        // differing only by name are equal.
        if (o.getClass() != NamedType.class) return false;
        return type == ((NamedType) o).type;
    }

    @Override
    public int hashCode() { return hashCode; }

    @Override
    public String toString()
    {
        return "[NamedType, class "+type.getName()+", name: "
            +((name == null) ? "null" : "'"+name+"'")+"]";
    }
}
