/*
 * Jackson serializer that writes a list of ImageFormat as one comma-separated JSON string of each
 * entry's getKmzString text. When the list is null or empty, it writes "wide" instead.
 */
package cn.nordaza.wpmz.serializers;

import cn.nordaza.wpmz.common.enums.ImageFormat;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class ImageFormatArraySerializer extends JsonSerializer<ArrayList<ImageFormat>> {
    public ImageFormatArraySerializer() {
    }

    @Override
    public void serialize(ArrayList<ImageFormat> value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        if(value != null && !value.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Iterator<ImageFormat> iterator = value.iterator();

            while(iterator.hasNext()) {
                ImageFormat imageFormat = iterator.next();
                builder.append(imageFormat.getKmzString()).append(",");
            }

            // Every entry was followed by a comma, and cutting at the last comma drops the
            // trailing one. Entries giving "a" and "b" therefore produce "a,b".
            gen.writeString(builder.substring(0, builder.toString().lastIndexOf(",")));
        } else {
            gen.writeString("wide");
        }

    }
}
