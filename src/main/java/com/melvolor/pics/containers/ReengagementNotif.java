/*
 * Turns a plist array into ReengagementNotif objects. Each one pairs text, looked up by key in the
 * string table, with a minimum inactivity time read from time_inactive_min. Entries whose key is
 * not in the table are logged and skipped.
 */
package com.melvolor.pics.containers;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReengagementNotif {
    private static final Logger log = LoggerFactory.getLogger(ReengagementNotif.class);
    @NonNull public String message;
    public int minTimeInactive;

    @NonNull
    public static List<ReengagementNotif> parse(@NonNull NSArray array, @NonNull Map<String, String> notifStrings) {

        final List<ReengagementNotif> notifs = new ArrayList<>();

        final NSArray dataArray = array;

        for (final NSObject nsObject : dataArray.getArray()) {

            final NSDictionary nsObjectDict = (NSDictionary) nsObject;

            // The dictionary value is only a lookup key; the text that is stored comes from
            // notifStrings.
            final String messageNameOnApi = nsObjectDict.get("message").toString();
            final String message = notifStrings.get(messageNameOnApi);

            if (message == null) {
                log.error("missing notif string for {}", messageNameOnApi);
                continue;
            }

            final ReengagementNotif reengagementNotif = new ReengagementNotif();
            reengagementNotif.message = message;

            // time_inactive_min is read as an NSNumber and turned into an int by intValue, which
            // drops any fraction.
            final NSNumber timeInactiveMinNumber = (NSNumber) nsObjectDict.get("time_inactive_min");
            reengagementNotif.minTimeInactive = timeInactiveMinNumber.intValue();

            notifs.add(reengagementNotif);
        }
        return notifs;
    }
}
