/*
 * Parses a JSON object for nextRequestWaitMillis, returning its first occurrence wrapped in
 * NextRequestDelayValue.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class NextRequestDelay{

    public abstract long getNextRequestWaitMillis();

    public static NextRequestDelay parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Other fields are skipped whole, nested values included; the value may be a
                // number or a numeric string, so {"a":[1],"nextRequestWaitMillis":"500"} yields
                // 500.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    return jsonReader.peek()
                            == JsonToken.STRING
                            ? new NextRequestDelayValue(Long.parseLong(jsonReader.nextString()))
                            : new NextRequestDelayValue(jsonReader.nextLong());
                } else {
                    jsonReader.skipValue();
                }
            }
            // Reaching the end of the object without the field is an error; the finally block
            // closes the reader on every path.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
