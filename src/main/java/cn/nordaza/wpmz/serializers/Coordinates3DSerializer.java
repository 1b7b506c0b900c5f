/*
 * Jackson serializer that writes a list of Coordinate3D as one JSON string, with each point's
 * toString text on its own line.
 */
package cn.nordaza.wpmz.serializers;

import cn.nordaza.wpmz.kml.Coordinate3D;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.ArrayList;

public class Coordinates3DSerializer extends JsonSerializer<ArrayList<Coordinate3D>> {
    @Override
    public void serialize(ArrayList<Coordinate3D> value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        if(value == null || value.isEmpty()){
            gen.writeString("");
        }else{
            // The text starts with " \n" and every point ends with " \n". Two points a and b give
            // " \n" + a + " \n" + b + " \n". A null or empty list gives an empty string instead.
            StringBuilder builder = new StringBuilder(" \n");
            for (Coordinate3D coordinate3D : value) {
                builder.append(coordinate3D.toString()).append(" \n");
            }
            gen.writeString(builder.toString());
        }
    }
}
