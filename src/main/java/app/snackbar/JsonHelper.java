/*
 * Converts what source.d() returns into an object of class cls through the shared mapper. It
 * returns null when cls is null or when conversion fails, and logs failures under TAG instead of
 * throwing them.
 */
package app.snackbar;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

import app.utils2.Logger;
import vd.l_2;
import vd.r_2;

public final class JsonHelper {
    public static final String TAG = "h";
    public static final r_2 mapper = new r_2();

    public static <TBusinessObject> TBusinessObject parse(Class<TBusinessObject> cls, l_2 source) {
        TBusinessObject businessObject = null;
        if (cls != null) {
            try {
                // JsonParseException and JsonMappingException are both IOExceptions and are caught
                // first, but all three are logged the same way. Any of them leaves businessObject
                // null.
                businessObject = mapper.s(source.d(), cls);
            } catch (JsonParseException jsonParseException) {
                Logger.instance.logException(TAG, jsonParseException);
            } catch (JsonMappingException jsonMappingException) {
                Logger.instance.logException(TAG, jsonMappingException);
            } catch (IOException ioException) {
                Logger.instance.logException(TAG, ioException);
            }
        }
        return businessObject;
    }
}
