package cn.nordaza.wpmz.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes the DSM file paths as one comma-joined string, e.g. "wpmz/res/dsm/a.tif,wpmz/res/dsm/b.tif",
 * which DSMArrayDeSerializer splits back; a null list becomes an empty string.
 */
public class DSMArraySerializer extends JsonSerializer<ArrayList<String>> {
    public DSMArraySerializer() {
    }

    @Override
    public void serialize(ArrayList<String> value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        if (value == null) {
            gen.writeString("");
        } else {
            gen.writeString(String.join(",", value));
        }
    }
}
