/*
 * Static helpers over android.util.Log, all gated by one private flag, enabled, which starts false
 * and has no setter in this class. The level methods log under the tag htjy_price, the mission
 * methods use their own tags, and trace writes nothing.
 */
package com.evnetra.htjy.android;

import android.util.Log;

import com.evnetra.htjy.android.entity.ProductRef;

/**
 * Application logging utility.
 */
public class AppLog {
    /**
     * Flag to enable log entries (verbose and above)
     */
    private static boolean enabled = false;

    /**
     * Logs a verbose entry, if logging is enabled.
     *
     * @param message The message to be logged.
     */
    public static void verbose( final String message ) {
        if ( AppLog.enabled ) verboseWithThrowable( message, null );
    }

    /**
     * Logs a verbose entry with an exception, if logging is enabled.
     *
     * @param message   The message to be logged.
     * @param throwable The exception thrown.
     */
    public static void verboseWithThrowable( final String message, final Throwable throwable ) {
        // With a null throwable, Log.v writes only the message.
        if ( AppLog.enabled ) Log.v( "htjy_price", message, throwable );
    }

    /**
     * Logs a debug entry, if logging is enabled.
     *
     * @param message The message to be logged.
     */
    public static void debug( final String message ) {
        if ( AppLog.enabled ) debugWithThrowable( message, null );
    }

    /**
     * Logs a debug entry with an exception, if logging is enabled.
     *
     * @param message   The message to be logged.
     * @param throwable The exception thrown.
     */
    public static void debugWithThrowable( final String message, final Throwable throwable ) {
        if ( AppLog.enabled ) Log.d( "htjy_price", message, throwable );
    }

    /**
     * Logs an info entry, if logging is enabled.
     *
     * @param message The message to be logged.
     */
    public static void info( final String message ) {
        // This method does no check of its own. The flag is tested inside infoWithThrowable, so
        // info behaves like the other levels.
        AppLog.infoWithThrowable( message, null );
    }

    /**
     * Logs a warning entry, if logging is enabled.
     *
     * @param message The message to be logged.
     */
    public static void warn( final String message ) {
        if ( AppLog.enabled ) Log.w( "htjy_price", message );
    }

    /**
     * Logs an error entry, if logging is enabled.
     *
     * @param message The message to be logged.
     */
    public static void error( final String message ) {
        if ( AppLog.enabled ) AppLog.errorWithThrowable( message, null );
    }

    /**
     * Logs an error entry with an exception, if logging is enabled.
     *
     * @param message   The message to be logged.
     * @param throwable The exception thrown.
     */
    public static void errorWithThrowable( final String message, final Throwable throwable ) {
        if ( AppLog.enabled ) Log.e( "htjy_price", message, throwable );
    }

    /**
     * Trace entries are not logged.
     *
     * @param message The message that is ignored.
     */
    public static void trace( final String message ) {
    }

    /**
     * Logs an info entry with an exception, if logging is enabled.
     *
     * @param message   The message to be logged.
     * @param throwable The exception thrown.
     */
    public static void infoWithThrowable( final String message, final Throwable throwable ) {
        if ( AppLog.enabled ) Log.i( "htjy_price", message, throwable );
    }


    public static void logApiError( ProductRef ref ) {
        if ( AppLog.enabled ) {
            // The message gives the request code, then the status and description after Chinese
            // labels. It goes through error, which tests the flag again.
            AppLog.error( "请求码：" + ref.getCode() + ",错误：" + ref.getStatus() + "," + ref.getDescription() );
        }
    }

    public static void logMission( String msg ) {
        if ( AppLog.enabled ) {
            // Mission messages use the tag MSSION_ZDY, separate from htjy_price.
            Log.i( "MSSION_ZDY", msg );
        }
    }

    public static void logMissionError( String msg ) {
        if ( AppLog.enabled ) {

            Log.e( "MSSION_ZDY", msg );
        }
    }

    public static void logMissionErrorAlt( String msg ) {
        if ( AppLog.enabled ) {

            // The tag MSSION_ZDYe keeps these lines separate from those of logMissionError when
            // filtering.
            Log.e( "MSSION_ZDYe", msg );
        }
    }
}
