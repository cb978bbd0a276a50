/*
 * Turns a plist array of notification entries into FirstLaunchNotif objects, looking up each
 * entry's message key in a caller-supplied string table. Entries whose key has no text are logged
 * and dropped, so the result can be shorter than the input; the rest keep array order.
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

/**
 * One notification: its display text, an optional action, a delay in minutes counted from first
 * launch, and a flag read from do_not_send_if_have_date.
 */
public final class FirstLaunchNotif {
    private static final Logger log = LoggerFactory.getLogger(FirstLaunchNotif.class);
    public String message;
    public int minAfterFirstLaunch;
    public String action;
    public boolean dontSendIfHaveDate;

    public static List<FirstLaunchNotif> parse(@NonNull NSArray array, @NonNull Map<String, String> notifStrings) {

        final List<FirstLaunchNotif> notifs = new ArrayList<>();

        final NSArray postFirstLaunchNotifsArray = array;

        // Each element must be a dictionary holding a message key and a numeric
        // min_after_first_launch, since the casts below assume both.
        for (final NSObject nsObject : postFirstLaunchNotifsArray.getArray()) {

            final NSDictionary nsObjectDict = (NSDictionary) nsObject;

            final String messageNameOnApi = nsObjectDict.get("message").toString();
            final String message = notifStrings.get(messageNameOnApi);

            if (message == null) {
                log.error("missing notif string for {}", messageNameOnApi);
                continue;
            }

            final FirstLaunchNotif postFirstLaunchNotif = new FirstLaunchNotif();
            postFirstLaunchNotif.message = message;
            if (nsObjectDict.containsKey("action"))
                postFirstLaunchNotif.action = nsObjectDict.get("action").toString();
            // A missing key gives false, because && stops before the cast is reached.
            postFirstLaunchNotif.dontSendIfHaveDate = nsObjectDict.containsKey("do_not_send_if_have_date")
                    && ((NSNumber) nsObjectDict.get("do_not_send_if_have_date")).boolValue();

            final NSNumber minAfterFirstLaunchNumber = (NSNumber) nsObjectDict.get("min_after_first_launch");
            postFirstLaunchNotif.minAfterFirstLaunch = minAfterFirstLaunchNumber.intValue();

            notifs.add(postFirstLaunchNotif);
        }
        return notifs;
    }
}
