/*
 * Jackson serializer that writes a Coordinates value as one JSON string of its longitude and
 * latitude joined by a comma.
 */
package cn.nordaza.wpmz.serializers;

import cn.nordaza.wpmz.common.Coordinates;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class CoordinatesSerializer extends JsonSerializer<Coordinates> {
    public CoordinatesSerializer() {
    }

    @Override
    public void serialize(Coordinates value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // A null value becomes an empty string rather than JSON null.
        if(value == null) {
            gen.writeString("");
        } else {
            gen.writeString(value.getLongitude() + "," + value.getLatitude());
        }

    }
}
