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
            objectId = generator.generateId(forPojo);
        }
        return objectId;
    }

    public void writeAsField(JsonGenerator g, SerializerProvider provider,
            ObjectIdWriter oiw) throws IOException
    {
        // Set before any output, so it stays true even when nothing is written below.
        idWritten = true;
        if (g.canWriteObjectId()) {
            // The conditional keeps a missing id as null; String.valueOf would otherwise turn it
            // into the text "null".
            g.writeObjectId((objectId == null) ? null : String.valueOf(objectId));
            return;
        }
        SerializableString name = oiw.propertyName;
        // With no name in oiw.propertyName, no id is written, yet idWritten is already true.
        if (name != null) {
            g.writeFieldName(name);
            oiw.serializer.serialize(objectId, g, provider);
        }
    }

    public boolean writeAsElement(JsonGenerator g, SerializerProvider provider,
            ObjectIdWriter oiw) throws IOException
    {
        // Only when an id exists and has been written already or is always written as id
        if (objectId == null || (!idWritten && !oiw.alwaysAsId)) {
            // False means no id was written here: either none exists yet, or it has not been
            // written and oiw.alwaysAsId is false.
            return false;
        }
        if (g.canWriteObjectId()) {
            // objectId is non-null here, so String.valueOf returns its real text.
            g.writeObjectRef(String.valueOf(objectId));
        } else {
            oiw.serializer.serialize(objectId, g, provider);
        }
        return true;
    }
}
