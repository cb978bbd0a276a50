/*
 * Builds ScheduledNotif objects from a plist array. For each entry, the message key is resolved
 * through the string table, the date string gets a fixed 9:30AM time and is parsed, and the
 * optional countries list is copied. An entry is dropped if its text is missing or its date fails
 * to parse; a bad date is logged at debug level, not as an error.
 */
package com.melvolor.pics.containers;

import android.support.annotation.Nullable;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ScheduledNotif {
    private static final Logger log = LoggerFactory.getLogger(ScheduledNotif.class);
    /**
     * Full month name, two-digit day, four-digit year, then 12-hour time with an AM/PM marker.
     * Locale.US keeps month names and the marker in English whatever the device locale is. One
     * static formatter is shared by every parse call.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MMMM dd, yyyy hh:mma", Locale.US);

    @NonNull public Date date;
    @Nullable public String message;
    @Nullable public String action;

    @NonNull public final ArrayList<String> countries = new ArrayList<>();

    @NonNull
    public static List<ScheduledNotif> parse(@NonNull NSArray array, @NonNull Map<String, String> notifStrings) {

        final List<ScheduledNotif> notifs = new ArrayList<>();

        final NSArray dataArray = array;

        for (final NSObject nsObject : dataArray.getArray()) {

            final NSDictionary nsObjectDict = (NSDictionary) nsObject;

            final String messageNameOnApi = nsObjectDict.get("message").toString();
            final String message = notifStrings.get(messageNameOnApi);

            if (message == null) {
                log.error("missing notif string for {}", messageNameOnApi);
                continue;
            }

            final ScheduledNotif localPushNotif = new ScheduledNotif();
            localPushNotif.message = message;

            // The plist value carries only the date, so the time is appended here and the parsed
            // Date falls at 9:30AM in the formatter's time zone.
            final String dateString = nsObjectDict.get("date").toString() + " 9:30AM";
            try {
                localPushNotif.date = SIMPLE_DATE_FORMAT.parse(dateString);
            } catch (ParseException e) {
                log.debug("Error parsing date, skipping notification", e);
                continue;
            }
            // Without a countries key the list stays empty.
            if (nsObjectDict.containsKey("countries")) {
                final NSArray countriesNSArray = (NSArray) nsObjectDict.get("countries");
                for (final NSObject nsCountryString : countriesNSArray.getArray()) {
                    final String countryString = nsCountryString.toString();
                    localPushNotif.countries.add(countryString);
                }
            }
            notifs.add(localPushNotif);
        }
        return notifs;
    }
}
