/*
 * Reads any JSON value as a Java String for Gson, so a field that arrives as text, number,
 * boolean, array or null still deserializes without failing. Scalars become their text, arrays
 * become a comma-separated join of their scalar elements, and objects or null become null. Writing
 * sends the String back as a plain JSON string, or JSON null when it is null.
 */
package com.norrivan.app.data.remote.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A flexible String adapter for Gson that handles cases where the API returns
 * a String, an Array of Strings, or various other types (null, object, numbers).
 */
public final class FlexibleStringAdapter extends TypeAdapter<String> {
    public static final int $stable = 8;

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        writer.value(value);
    }

    @Override
    public String read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case STRING:
                try {
                    return reader.nextString();
                } catch (Exception e) {
                    reader.skipValue();
                    return null;
                }
            case BEGIN_ARRAY:
                // Elements are joined in order with ", " between them; for example ["a", 2, true,
                // null, ["x"]] gives "a, 2, true", and an empty array gives an empty string rather
                // than null.
                StringBuilder result = new StringBuilder();
                reader.beginArray();

                while (reader.hasNext()) {
                    JsonToken nextToken = reader.peek();
                    if (nextToken != JsonToken.BEGIN_ARRAY && nextToken != JsonToken.BEGIN_OBJECT && nextToken != JsonToken.END_ARRAY) {
                        String value = null;
                        try {
                            // A null element makes nextString throw, so the catch skips it and
                            // value stays null, leaving it out of the join; the skip keeps the
                            // reader aligned with the next element.
                            value = nextToken == JsonToken.BOOLEAN ? String.valueOf(reader.nextBoolean()) : reader.nextString();
                        } catch (Exception e) {
                            reader.skipValue();
                        }
                        
                        if (value != null) {
                            if (result.length() > 0) result.append(", ");
                            result.append(value);
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endArray();
                return result.toString();
            case NUMBER:
                try {
                    // nextString returns the number's text as written in the JSON, so 1.50 stays
                    // "1.50" instead of being reparsed.
                    return reader.nextString();
                } catch (Exception e) {
                    reader.skipValue();
                    return null;
                }
            case BOOLEAN:
                try {
                    return String.valueOf(reader.nextBoolean());
                } catch (Exception e) {
                    reader.skipValue();
                    return null;
                }
            case NULL:
                reader.nextNull();
                return null;
            case BEGIN_OBJECT:
                // Objects are skipped rather than read as a string.
                reader.skipValue();
                return null;
            default:
                reader.skipValue();
                return null;
        }
    }
}
