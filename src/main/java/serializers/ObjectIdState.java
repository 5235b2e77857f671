package serializers;

import java.io.IOException;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.impl.ObjectIdWriter;

/**
 * Container for Object Id state, used when writing out objects.
 * Contains the id generator, the generated Object Id and whether
 * that id has been written.
 */
public final class ObjectIdState
{
    /**
     * Generator used to create the Object Id
     */
    public final ObjectIdGenerator<?> generator;

    /**
     *  Currently generated Object Id; null to indicate not yet generated.
     */
    public Object objectId;

    /**
     * indicates whether that id was written on not.
     */
    public boolean idWritten = false;

    /*
    /**********************************************************
    /* Instantiation
    /**********************************************************
     */

    public ObjectIdState(ObjectIdGenerator<?> generator) {
        this.generator = generator;
    }

    /**
     * Method called to generate the Object id to use; or if it has already
     * been generated, return it
     *
     * @param forPojo Object for which id will be used
     *
     * @return Generated Object Id
     */
    public Object generateId(Object forPojo)
    {
        if (objectId == null) {
            // Generated at most once; later calls return the same id, even for a different pojo.
            // If the generator yields null, the next call tries again.
            objectId = generator.c(forPojo);
        }
        return objectId;
    }

    public void writeAsField(JsonGenerator g, SerializerProvider provider,
            ObjectIdWriter oiw) throws IOException
    {
        // Set before any output, so it stays true even when nothing is written below.
        idWritten = true;
        if (g.k()) {
            // The conditional keeps a missing id as null; String.valueOf would otherwise turn it
            // into the text "null".
            g.I1((objectId == null) ? null : String.valueOf(objectId));
            return;
        }
        SerializableString name = oiw.b;
        // With no name in oiw.b, no id is written, yet idWritten is already true.
        if (name != null) {
            g.x1(name);
            oiw.d.serialize(objectId, g, provider);
        }
    }

    public boolean writeAsElement(JsonGenerator g, SerializerProvider provider,
            ObjectIdWriter oiw) throws IOException
    {
        // Only when an id exists and has been written already or is always written as id
        if (objectId == null || (!idWritten && !oiw.e)) {
            // False means no id was written here: either none exists yet, or it has not been
            // written and oiw.e is false.
            return false;
        }
        if (g.k()) {
            // objectId is non-null here, so String.valueOf returns its real text.
            g.J1(String.valueOf(objectId));
        } else {
            oiw.d.serialize(objectId, g, provider);
        }
        return true;
    }
}
