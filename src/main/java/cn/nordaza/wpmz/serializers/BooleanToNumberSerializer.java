/*
 * Jackson serializer that swaps JSON boolean literals for numbers, so a Boolean property appears
 * as a numeric field in the generated output.
 */
package cn.nordaza.wpmz.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class BooleanToNumberSerializer extends JsonSerializer<Boolean> {
    @Override
    public void serialize(Boolean value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeNumber(value ? 1 : 0); // 如果是true写1,false写0
    }
}
