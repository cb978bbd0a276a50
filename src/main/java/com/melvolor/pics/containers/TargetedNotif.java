/*
 * Builds TargetedNotif objects from a plist array, resolving each message key through the string
 * table and copying the optional when_type and when_value fields. Entries whose key has no text
 * are logged and skipped; the rest keep array order.
 */
package com.melvolor.pics.containers;

import android.support.annotation.Nullable;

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

public class TargetedNotif {
    private static final Logger log = LoggerFactory.getLogger(TargetedNotif.class);
    @NonNull public String message;
    /**
     * Null when the entry has no when_type key.
     */
    @Nullable public String whenType;
    /**
     * Stays 0 when when_value is absent, so callers cannot tell a zero from a missing value.
     */
    public int whenValue;

    @NonNull
    public static List<TargetedNotif> parse(@NonNull NSArray array, @NonNull Map<String, String> notifStrings) {

        final ArrayList<TargetedNotif> targetedNotifs = new ArrayList<>();

        final NSArray targetedNotifsArray = array;

        for (final NSObject nsObject : targetedNotifsArray.getArray()) {

            final NSDictionary nsObjectDict = (NSDictionary) nsObject;

            final String messageNameOnApi = nsObjectDict.get("message").toString();
            final String message = notifStrings.get(messageNameOnApi);

            if (message == null) {
                log.error("missing notif string for {}", messageNameOnApi);
                continue;
            }

            final TargetedNotif targetedNotif = new TargetedNotif();
            targetedNotif.message = message;

            if (nsObjectDict.containsKey("when_type"))
                targetedNotif.whenType = nsObjectDict.get("when_type").toString();

            // The cast assumes when_value is numeric; intValue drops any fraction.
            if (nsObjectDict.containsKey("when_value")) {
                final NSNumber whenValueNumber = (NSNumber) nsObjectDict.get("when_value");
                targetedNotif.whenValue = whenValueNumber.intValue();
            }

            targetedNotifs.add(targetedNotif);
        }
        return targetedNotifs;
    }
}
