package json.internal;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;

/**
 * Stream context used when reading JSON content, with state
 * for optional duplicate-key detection.
 */
public final class ReadContext extends JsonStreamContext
{
    // // // Configuration

    /**
     * Parent context for this context; null for root context.
     */
    public final ReadContext parent;

    /**
     * Optional duplicate detector object, applicable if detector
     * is to be used for contents at this level (or its sub levels)
     */
    public DuplicateDetector dupDetector;

    // // // State changes

    /**
     * Child context, reused for nested arrays and objects.
     */
    public ReadContext child;

    // // // Location information (minus source reference)

    public int lineNr;
    public int columnNr;

    public Object currentValue;
    
    public String currentName;
    
    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */
    
    public ReadContext(ReadContext parent, DuplicateDetector dups,
            int type, int lineNr, int colNr)
    {
        this.parent = parent;
        dupDetector = dups;
        // The type codes used in this class are 0 for root (createRoot), 1 for array and 2 for
        // object.
        _type = type;
        this.lineNr = lineNr;
        columnNr = colNr;
        // -1 means no entry has been read yet. The first advance() moves it to 0.
        _index = -1;
    }

    public static ReadContext createRoot(DuplicateDetector dups) {
        return new ReadContext(null, dups, TYPE_ROOT, 1, 0);
    }

    public void reset(int type, int lineNr, int colNr)
    {
        _type = type;
        _index = -1;
        this.lineNr = lineNr;
        columnNr = colNr;
        // Name, value and detector keys are cleared so a reused child keeps no state from the
        // previous sibling.
        currentName = null;
        currentValue = null;
        if (dupDetector != null) {
            dupDetector.reset();
        }
    }
    
    /*
    /**********************************************************
    /* Factory methods
    /**********************************************************
     */

    public ReadContext createChildArrayContext(int ln, int col) {
        // One child instance is reused for every nested array or object at this depth. Opening the
        // next sibling resets the same object, so a reference to the earlier one sees the new
        // state.
        ReadContext ctxt = child;
        if (ctxt == null) {
            ctxt = new ReadContext(this,
                    (dupDetector == null) ? null : dupDetector.child(),
                            TYPE_ARRAY, ln, col);
            child = ctxt;
        } else {
            ctxt.reset(TYPE_ARRAY, ln, col);
        }
        return ctxt;
    }

    public ReadContext createChildObjectContext(int ln, int col)
    {
        ReadContext ctxt = child;
        if (ctxt == null) {
            ctxt = new ReadContext(this,
                    (dupDetector == null) ? null : dupDetector.child(),
                            TYPE_OBJECT, ln, col);
            child = ctxt;
            return ctxt;
        }
        ctxt.reset(TYPE_OBJECT, ln, col);
        return ctxt;
    }

    @Override
    public Object getCurrentValue() { return currentValue; }

    @Override
    public void setCurrentValue(Object v) { currentValue = v; }

    /**
     * Moves to the next entry; returns whether it follows an earlier
     * entry in a non-root context.
     */
	public boolean advance()
    {
        // On a fresh array or object, the first call gives index 0 and returns false, and the
        // second gives 1 and returns true. A root context always returns false.
        int index = ++_index;
        return _type != TYPE_ROOT && index > 0;
    }
    
    /*
    /**********************************************************
    /* Extended API
    /**********************************************************
     */

    public ReadContext withDupDetector(DuplicateDetector dups) {
        dupDetector = dups;
        return this;
    }


    public DuplicateDetector getDupDetector() {
        return dupDetector;
    }

    /**
     * Method called to set or reset name of Object property
     * that context represents.
     */
    public void setCurrentName(String name) throws JsonProcessingException
    {
        currentName = name;
        if (dupDetector != null) {
            // The name is stored before the check, so it is set even when a duplicate throws.
            checkDuplicateKey(dupDetector, name);
        }
    }

    public ReadContext clearAndGetParent()
    {
        // Only the value is cleared. The context stays in its parent's child field and is reset on
        // the next child call.
        currentValue = null;
        return parent;
    }

    /**
     * Builds a location from this context's line and column, using the
     * given source reference.
     */
    public JsonLocation getLocation(Object srcRef) {
        return new JsonLocation(srcRef, -1L, lineNr, columnNr);
    }
    
    /*
    /**********************************************************
    /* Internal methods
    /**********************************************************
     */

    public final void checkDuplicateKey(DuplicateDetector dups, String name)
        throws JsonProcessingException
    {
        if (dups.registerKey(name)) {
            Object src = dups.getSource();
            // The parser is attached to the error only if the detector's source is a JsonParser.
            // Otherwise null is passed.
            throw new JsonParseException((src instanceof JsonParser) ? (JsonParser)src : null,
                    "Duplicate field '"+name+"'");
        }
    }

    @Override
    public String getCurrentName() {
        return currentName;
    }

    @Override
    public ReadContext getParent() {
        return parent;
    }
}
