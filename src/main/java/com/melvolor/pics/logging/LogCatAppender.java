/*
 * Sends logback events to Android's Log. Each event is formatted by two encoders into a tag (class
 * and method) and a message (text plus exception), and the event's level picks the Log method.
 * Encoders can be set through the setters before start, and start fills any missing one with a
 * default pattern. Messages longer than 4000 characters are split into numbered parts, cut at a
 * line break where one falls in range.
 */
package com.melvolor.pics.logging;

import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.util.ArrayList;
import java.util.List;

public class LogCatAppender extends AppenderBase<ILoggingEvent>
{
    private static final char NON_BREAKING_SPACE = '\u00A0';

    private static final int MAX_OUTPUT_LEN = 4000;
    /**
     * Hard cut length of 3000, used when no suitable line break exists.
     */
    private static final int SPLIT_LEN = MAX_OUTPUT_LEN - 1000;
    /**
     * The line-break search starts this far before SPLIT_LEN, at index 2800.
     */
    private static final int NEW_LINE_BEFORE_SPLIT = 200;
    private static final int NEW_LINE_AFTER_SPLIT = 1000;

    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String SPLIT_MESSAGE = "<continues from previous>" + NEW_LINE;

    private PatternLayoutEncoder mTagEncoder;
    private PatternLayoutEncoder mMessageEncoder;

    public PatternLayoutEncoder getTagEncoder()
    {
        return mTagEncoder;
    }
    public void setTagEncoder(PatternLayoutEncoder mTagEncoder)
    {
        this.mTagEncoder = mTagEncoder;
    }

    public PatternLayoutEncoder getMessageEncoder()
    {
        return mMessageEncoder;
    }
    public void setMessageEncoder(PatternLayoutEncoder mMessageEncoder)
    {
        this.mMessageEncoder = mMessageEncoder;
    }

    @Override
    public void start()
    {
        if (mMessageEncoder == null)
        {
            mMessageEncoder = new PatternLayoutEncoder();
            // Message text, a line break, then any exception with its stack trace.
            mMessageEncoder.setPattern("%msg%n%ex");
            mMessageEncoder.setContext(context);
            mMessageEncoder.start();
        }

        if (mTagEncoder == null)
        {
            mTagEncoder = new PatternLayoutEncoder();
            // Simple class name followed by the method in brackets, for example "Foo[bar]"; %nopex
            // keeps the exception out of the tag.
            mTagEncoder.setPattern("%class{0}[%method]%nopex");
            mTagEncoder.setContext(context);
            mTagEncoder.start();
        }

        // Encoders are ready before the base class marks the appender started, since append reads
        // them without checks.
        super.start();
    }

    @Override
    protected void append(ILoggingEvent event)
    {
        String tag = mTagEncoder.getLayout().doLayout(event);
        String msg = mMessageEncoder.getLayout().doLayout(event);

        outputMsg(tag, msg, event.getLevel().toInt());
    }

    private static void outputMsg(final String tag, String msg, final int levelInt)
    {
        // lines starting with a space get a non-breaking space instead
        msg = msg.replace(NEW_LINE + " ", NEW_LINE + NON_BREAKING_SPACE);

        if (msg.length() <= MAX_OUTPUT_LEN)
            logMsg(tag, msg, levelInt);
        else
        {
            // need to split output into multiple log messages
            List<String> msgs = new ArrayList<>();

            while (msg.length() > MAX_OUTPUT_LEN)
            {
                // Looks for a line break at index 2800 or later; it is used only if it lies below
                // 4000, giving a part of 2800 to 3999 characters with the break itself dropped.
                int newLineIdx = msg.indexOf(NEW_LINE, SPLIT_LEN - NEW_LINE_BEFORE_SPLIT);
                if (newLineIdx != -1 &&
                    newLineIdx < MAX_OUTPUT_LEN)
                {
                    msgs.add(msg.substring(0, newLineIdx));
                    msg = msg.substring(newLineIdx + NEW_LINE.length());
                }
                else
                {
                    // Otherwise the cut falls at 3000: a 9000-character message without line
                    // breaks becomes three parts of 3000, logged as [1/3], [2/3] and [3/3].
                    msgs.add(msg.substring(0, SPLIT_LEN));
                    msg = msg.substring(SPLIT_LEN);
                }
            }

            // After the loop the remainder is at most 4000 characters and forms the last part.
            msgs.add(msg);

            for (int i = 0; i < msgs.size(); i++)
            {
                final String m = msgs.get(i);

                // The extra 50 characters leave room for the "[i/n] " prefix and the continuation
                // marker.
                StringBuilder builder = new StringBuilder(m.length() + 50);
                builder.append("[").append(i + 1).append("/").append(msgs.size()).append("] ");
                // Parts after the first carry the continuation marker on its own line before their
                // text.
                if (i > 0)
                    builder.append(SPLIT_MESSAGE);
                builder.append(m);

                logMsg(tag, builder.toString(), levelInt);
            }
        }
    }

    private static void logMsg(final String tag, final String msg, final int level)
    {
        switch (level)
        {
            // TRACE and ALL both go to verbose; a level that matches no case, such as OFF, is not
            // written.
            case Level.TRACE_INT:
            case Level.ALL_INT:
                Log.v(tag, msg);
                break;
            case Level.DEBUG_INT:
                Log.d(tag, msg);
                break;
            case Level.INFO_INT:
                Log.i(tag, msg);
                break;
            case Level.WARN_INT:
                Log.w(tag, msg);
                break;
            case Level.ERROR_INT:
                Log.e(tag, msg);
                break;
        }
    }
}
