/*
 * Turns JSON date strings into Dates for Gson. It tries the UTC millisecond timestamp first and
 * falls back to a bare day. A string matching neither becomes a JsonParseException that carries
 * the value.
 */
package com.melvolor.pics.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's dates: timestamps ("2016-05-01T10:20:30.000Z", UTC) and the plain days the
 * user's details are sent as ("2016-05-01").
 */
final class DateDeserialiser implements JsonDeserializer<Date> {

    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    @Override
    public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        final String value = json.getAsString();
        // A new formatter is made on each call because SimpleDateFormat holds mutable parse state.
        final SimpleDateFormat timestamp = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        timestamp.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return timestamp.parse(value);
        } catch (ParseException e) {
            try {
                // The day form is read in the device's default time zone, so "2016-05-01" becomes
                // local midnight rather than UTC midnight.
                return new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(value);
            } catch (ParseException e2) {
                throw new JsonParseException("Unparseable date: " + value, e2);
            }
        }
    }
}
