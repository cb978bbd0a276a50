/*
 * Configures logback behind SLF4J. Creating the object sets the root logger to INFO and attaches a
 * started LogCat appender. loadConfig can then apply an XML configuration from the app's assets to
 * the same logger context. The casts depend on logback being the SLF4J binding. The level setters
 * adjust single loggers, and thresholdFilter builds filters for appenders.
 */
package com.melvolor.pics;

import android.content.Context;
import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.filter.ThresholdFilter;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.filter.Filter;

import com.melvolor.pics.logging.LogCatAppender;

import java.io.IOException;
import java.io.InputStream;

import lombok.NonNull;

import org.slf4j.LoggerFactory;

final class Logging {

    @NonNull private final LoggerContext mContext = (LoggerContext) LoggerFactory.getILoggerFactory();
    @NonNull private final Logger mRootLogger = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);

    @NonNull
    public LoggerContext getContext() {
        return mContext;
    }

    @NonNull
    public Logger getRootLogger() {
        return mRootLogger;
    }

    Logging() {
        mRootLogger.setLevel(Level.INFO);
        startAppender(new LogCatAppender());
    }

    /**
     * An appender needs its context set before it starts. The isAttached check keeps the root
     * logger from holding the same appender twice.
     */
    private void startAppender(@NonNull Appender<ILoggingEvent> appender) {
        if (appender == null) throw new NullPointerException("appender");

        appender.setContext(mContext);
        appender.start();

        if (!mRootLogger.isAttached(appender)) {
            mRootLogger.addAppender(appender);
        }
    }

    /**
     * Any failure, including a missing asset or malformed XML, is caught and reported through
     * android.util.Log, so the report does not depend on logback being set up. The stream is
     * closed in every case.
     */
    void loadConfig(@NonNull Context context, @NonNull String assetPath) {
        if (context == null) throw new NullPointerException("context");
        if (assetPath == null) throw new NullPointerException("assetPath");

        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(mContext);
            configurator.doConfigure(in);
        } catch (Throwable e) {
            Log.e(getClass().getSimpleName(), "Error loading configuration from asset", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing to do here
                }
            }
        }
    }

    /**
     * Sets the level only on the logger for loggerClass; the root logger's level is unchanged.
     */
    void setRootLevel(@NonNull Class<?> loggerClass, @NonNull Level level) {
        if (loggerClass == null) throw new NullPointerException("loggerClass");
        if (level == null) throw new NullPointerException("level");

        Logger logger = (Logger) LoggerFactory.getLogger(loggerClass);
        logger.setLevel(level);
    }

    /**
     * Same as the class-based overload, but the logger is looked up by name.
     */
    void setRootLevel(@NonNull String loggerName, @NonNull Level level) {
        if (loggerName == null) throw new NullPointerException("loggerName");
        if (level == null) throw new NullPointerException("level");

        Logger logger = (Logger) LoggerFactory.getLogger(loggerName);
        logger.setLevel(level);
    }

    @NonNull
    public static Filter<ILoggingEvent> thresholdFilter(@NonNull Level level) {
        if (level == null) throw new NullPointerException("level");

        ThresholdFilter filter = new ThresholdFilter();
        filter.setLevel(level.toString());
        filter.start();
        return filter;
    }
}
