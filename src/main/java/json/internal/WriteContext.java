package json.internal;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonProcessingException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonStreamContext;

/**
 * Stream context used when writing JSON content, with state
 * for optional duplicate-key detection.
 */
public class WriteContext extends JsonStreamContext
{
    /*
    /**********************************************************
    /* Configuration
    /**********************************************************
     */

    /**
     * Parent context for this context; null for root context.
     */
    public final WriteContext parent;

    /**
     * Optional duplicate detector object, applicable if detector
     * is to be used for contents at this level (or its sub levels)
     */
    public DuplicateDetector dupDetector;

    /*
    /**********************************************************
    /* Mutable re-used instances, for child contexts
    /**********************************************************
     */

    public WriteContext child;

    /*
    /**********************************************************
    /* State
    /**********************************************************
     */

    /**
     * Value currently associated with this context.
     */
    public Object currentValue;
    
    /**
     * Name of the field of which value is to be written; only
     * set in object contexts
     */
    public String currentName;

    /**
     * Marker used to indicate that we just wrote a name, and
     * now expect a value to write
     */
    public boolean hasCurrentName;
    
    /*
    /**********************************************************
    /* Construction etc
    /**********************************************************
     */
    
    public WriteContext(int type, WriteContext parent, DuplicateDetector dups) {
        _type = type;
        this.parent = parent;
        dupDetector = dups;
        // Starting at -1 makes writeValue and writeFieldName report 0 for the first entry.
        _index = -1;
    }

    public WriteContext(int type, WriteContext parent, DuplicateDetector dups,
            Object currValue)
    {
        _type = type;
        this.parent = parent;
        dupDetector = dups;
        _index = -1;
        currentValue = currValue;
    }

    public static WriteContext createRoot(DuplicateDetector dups) {
        return new WriteContext(TYPE_ROOT, null, dups);
    }
    
    public WriteContext reset(int type)
    {
        _type = type;
        _index = -1;
        currentName = null;
        hasCurrentName = false;
        currentValue = null;
        if (dupDetector != null) {
            dupDetector.reset();
        }
        return this;
    }

    /**
     * This is the same as reset, except the new current value is kept instead of being cleared.
     */
    public WriteContext resetWithValue(int type, Object currValue)
    {
        _type = type;
        _index = -1;
        currentName = null;
        hasCurrentName = false;
        currentValue = currValue;
        if (dupDetector != null) {
            dupDetector.reset();
        }
        return this;
    }
    
    /*
    /**********************************************************
    /* Factory methods
    /**********************************************************
     */

    public WriteContext createChildArrayContext()
    {
        // As in ReadContext, one child instance per depth is reused. A reused child gets a cleared
        // name, value and duplicate-key set.
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(TYPE_ARRAY, this,
                    (dupDetector == null) ? null : dupDetector.child());
            return ctxt;
        }
        return ctxt.reset(TYPE_ARRAY);
    }

    public WriteContext createChildArrayWithValue(Object currValue)
    {
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(TYPE_ARRAY, this,
                    (dupDetector == null) ? null : dupDetector.child(),
                            currValue);
            return ctxt;
        }
        return ctxt.resetWithValue(TYPE_ARRAY, currValue);
    }
    
    public WriteContext createChildObjectContext()
    {
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(TYPE_OBJECT, this,
                    (dupDetector == null) ? null : dupDetector.child());
            return ctxt;
        }
        return ctxt.reset(TYPE_OBJECT);
    }
    
    public WriteContext createChildObjectWithValue(Object currValue)
    {
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(TYPE_OBJECT, this,
                    (dupDetector == null) ? null : dupDetector.child(),
                            currValue);
            return ctxt;
        }
        return ctxt.resetWithValue(TYPE_OBJECT, currValue);
    }

    @Override
    public Object getCurrentValue() { return currentValue; }

    @Override
    public void setCurrentValue(Object v) { currentValue = v; }

    /*
    /**********************************************************
    /* Extended API
    /**********************************************************
     */

    public WriteContext withDupDetector(DuplicateDetector dups) {
        dupDetector = dups;
        return this;
    }
    
    public DuplicateDetector getDupDetector() {
        return dupDetector;
    }

    
    public WriteContext clearAndGetParent()
    {
        currentValue = null;
        return parent;
    }

    /*
    /**********************************************************
    /* Accessors
    /**********************************************************
     */

    @Override
	public final WriteContext getParent() { return parent; }

    @Override
	public final String getCurrentName() { return currentName; }

    /*
    /**********************************************************
    /* Mutators
    /**********************************************************
     */

    /**
     * @return status code: 4 if no field name is expected here,
     *   otherwise 0 for the first field and 1 for later ones
     */
    public int writeFieldName(String name)
        throws JsonProcessingException
    {
        // Returns 4 outside an object, or when a name was already written and is still waiting for
        // its value, so two names in a row are rejected.
        if ((_type != TYPE_OBJECT) || hasCurrentName) {
            return 4;
        }
        // The name is recorded before the duplicate check, so it is already set if that check
        // throws.
        hasCurrentName = true;
        currentName = name;

        if (dupDetector != null) {
            checkDuplicateKey(dupDetector, name);
        }
        // The count only rises when a value follows a name. A first name gives 0 and any later one
        // gives 1.
        return (_index < 0) ? 0 : 1;
    }

    /**
     * @return status code for what has to precede the value;
     *   5 if a field name is expected first
     */
    public int writeValue()
    {
        // Object
        if (_type == TYPE_OBJECT) {
            // A value in an object without a preceding name returns 5, which checkStateForValue
            // reports as an invalid field name.
            if (!hasCurrentName) {
                return 5;
            }
            hasCurrentName = false;
            // Counting here, after the value, is what makes the next writeFieldName return 1.
            _index++; // for next entry
            return 2;
        }

        // Array
        if (_type == TYPE_ARRAY) {
            // On a fresh array the first value sees -1 and returns 0, and the second sees 0 and
            // returns 1.
            int ix = _index;
            ++_index;
            return (ix < 0) ? 0 : 1;
        }

        // Root context
        ++_index;
        // At the root the first value moves -1 to 0 and returns 0. Every later value returns 3.
        return (_index == 0) ? 0 : 3;
    }

    /*
    /**********************************************************
    /* Internal methods
    /**********************************************************
     */

    private final void checkDuplicateKey(DuplicateDetector dups, String name)
        throws JsonProcessingException
    {
        if (dups.registerKey(name)) {
            Object src = dups.getSource();
            // The generator is attached to the error only if the detector's source is a JsonGenerator.
            // Otherwise null is passed.
            throw new JsonGenerationException("Duplicate field '"+name+"'", 
                    (src instanceof JsonGenerator) ?
                        (JsonGenerator) src : null);
        }
    }
}
