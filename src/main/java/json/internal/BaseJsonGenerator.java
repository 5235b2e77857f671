package json.internal;

import java.io.IOException;

import nd.k_2;
import nd.m_2;

public abstract class BaseJsonGenerator extends od.a_2
{
    public static final int[] DEFAULT_ESCAPES = qd.a_2.f();

    /**
     * Context passed in at construction.
     */
    public final qd.c_2 ioContext;

    /**
     * Flag that indicates whether field names should be left unquoted.
     */
    public boolean fieldNamesUnquoted;
    
    /*
    /**********************************************************
    /* Output state, character escaping info
    /**********************************************************
     */

    /**
     * Escape codes used for output.
     */
    public int[] escapes = DEFAULT_ESCAPES;

    public m_2 characterEscapes = ud.e_2.i;

    /**
     * Limit for characters left unescaped; set to 127 (0x7F) if
     * escaping of non-ASCII characters is enabled.
     */
    public int highestNonEscaped;
    
    /*
    /**********************************************************
    /* Constructors
    /**********************************************************
     */

    public BaseJsonGenerator(qd.c_2 ctxt, int features, k_2 codec)
    {
        super(features, codec);
        ioContext = ctxt;
        // highestNonEscaped stays 0 unless ESCAPE_NON_ASCII is set in the initial features.
        if (nd.f_2.b_2.ESCAPE_NON_ASCII.i(features)) {
            highestNonEscaped = 0x7F;
        }
        // This is the inverse of QUOTE_FIELD_NAMES. g2 and p update it again when the features
        // change.
        fieldNamesUnquoted = !nd.f_2.b_2.QUOTE_FIELD_NAMES.i(features);
    }

    /*
    /**********************************************************
    /* Overridden configuration methods
    /**********************************************************
     */

    @Override
    public nd.f_2 C(m_2 esc) {
        characterEscapes = esc;
        return this;
    }

    @Override
    public final void b2(String fieldName, String value) throws IOException {
        t1(fieldName);
        Y1(value);
    }
    
    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public void g2(int newFeatureFlags, int changedFeatures) {
    	// The superclass applies the new flags first, then the cached unquoted-names flag is read
    	// again from them.
    	super.g2(newFeatureFlags, changedFeatures);
        fieldNamesUnquoted = !nd.f_2.b_2.QUOTE_FIELD_NAMES.i(newFeatureFlags);
    }

    public void reportInvalidFieldName(String forWhat) throws IOException {
        a(String.format("Can not %s, expecting field name (context: %s)",
            forWhat, f.j()));
    }

    /**
     * elem_type is the status code from WriteContext.writeValue. 0 is the first entry, 1 a later
     * array element, 2 a value after a field name, 3 a later root value, and 5 means a field name
     * was expected. Any other code falls through to d().
     */
    public void checkStateForValue(String forWhat, int elem_type) throws IOException {
          switch (elem_type) {
          case 0: // first value in its context
              if (f.f()) {
                  ValueWriters.writeArrayElementStart(this);
              } else if (f.g()) {
                  ValueWriters.writeObjectElementStart(this);
              }
              return;

          case 1: // next array value
              ValueWriters.writeAfterArrayValue(this);
              return;
          
          case 2: // value after a field name
              ValueWriters.writeAfterFieldName(this);
              return;
          
          case 3: // next root value
              ValueWriters.writeAfterRootValue(this);
              return;
   
          case 5: // a field name was expected
              reportInvalidFieldName(forWhat);
              return;
          }
          d();
      }

    @Override
    public nd.f_2 p(nd.f_2.b_2 feature) {
        super.p(feature);
        // Only QUOTE_FIELD_NAMES changes the cached flag here, and it sets fieldNamesUnquoted to
        // true. Other features pass through unchanged.
        if (feature == nd.f_2.b_2.QUOTE_FIELD_NAMES) {
            fieldNamesUnquoted = true;
        }
        return this;
    }

    @Override
    public nd.f_2 z(int charCode) {
        // Negative character codes are clamped to 0.
        highestNonEscaped = charCode < 0 ? 0 : charCode;
        return this;
    }
}
