/*
 * Takes over as the process's default uncaught-exception handler and writes each crash to a log
 * file for that day, then passes the crash to the previous handler and ends the process. init must
 * run first to capture the Context and the prior handler. On a crash, saveCrashInfo picks the
 * directory and file name, and collectDeviceInfo fills deviceInfo. writeCrashLog then deletes logs
 * from other days, either carries over today's text or starts with device details, and appends a
 * timestamp and the stack traces.
 */
package com.evnetra.htjy.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    /**
     * The handler that was installed before init. Each crash is passed on to it after logging.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Single eagerly created instance; the private constructor stops other instances from being
     * made.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context;
    private Map<String, String> deviceInfo = new HashMap<String, String>();


    /**
     * Day-level format used in the file name, which gives one log file per calendar day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd" );

    private CrashHandler() {
    }


    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init( Context context ) {
        this.context = context;
        // The old handler must be read before this one is installed. In the reverse order, this
        // object would be saved as its own successor.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler( this );

    }

    @Override
    public void uncaughtException( Thread thread, Throwable ex ) {
        // Logs first, then forwards to the previous handler. killProcess and System.exit(1) end
        // the process even if that handler returns.
        saveCrashInfo( ex );
        defaultHandler.uncaughtException( thread, ex );
        android.os.Process.killProcess( android.os.Process.myPid() );
        System.exit( 1 );
    }

    /**
     * Set by saveCrashInfo and read by deleteOldLogs and writeCrashLog, so saveCrashInfo must run
     * before either of them.
     */
    File crashDir;
    File logFile;

    public boolean saveCrashInfo( Throwable ex ) {
        if ( ex == null ) {
            return false;
        }
        String packageName = context.getPackageName();
        // With external storage mounted, logs go to com.evnetra/<package name> under its
        // root. mkdir creates one level only, so the parent folder is made first. Otherwise the
        // internal cache dir is used.
        if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) ) {
            crashDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "com.evnetra" );

            if ( !crashDir.exists() ) {
                crashDir.mkdir();
            }
            crashDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "com.evnetra" + File.separator + packageName );
            if ( !crashDir.exists() ) {
                crashDir.mkdir();
            }

        } else {
            crashDir = context.getCacheDir();
        }

        if ( !crashDir.exists() ) {
            crashDir.mkdir();
        }

        // The name is crash-, then the day in yyyy-MM-dd form, then .log, so every crash on the
        // same day shares one file.
        String logFileName = "crash-" + dateFormat.format( new Date() ) + ".log";
        logFile = new File( crashDir, logFileName );


        // Device info is gathered before writing because writeCrashLog may place deviceInfo at the
        // top of a new file.
        collectDeviceInfo( context );

        writeCrashLog( ex );

        return true;
    }

    /**
     * Deletes every crash log in crashDir whose name lacks today's yyyy-MM-dd string. Returns true when
     * at least one file with today's date is left. Returns false when listFiles gives null.
     */
    private boolean deleteOldLogs() {
        String packageName = context.getPackageName();
        if ( !crashDir.exists() ) {
            crashDir.mkdir();
        }
        File[] files = crashDir.listFiles();
        if ( files == null ) {
            return false;
        }
        SimpleDateFormat dataFormat = new SimpleDateFormat( "yyyy-MM-dd" );
        String today = dataFormat.format( new Date() );
        boolean needCrashLog = false;
        for ( int i = 0; i < files.length; i++ ) {
            File file = files[i];

            if ( files[i].getName().contains( today ) ) {
                needCrashLog = true;
            } else if ( file.getName().startsWith( "crash-" ) ) {
                file.delete();
            }
        }

        return needCrashLog;
    }

    @SuppressLint( "SimpleDateFormat" )
    private String writeCrashLog( Throwable ex ) {
        StringBuffer sb = new StringBuffer();
        // When a file from today exists, logFile's current text is read back into sb so the new
        // entry follows it. A read failure drops that earlier text.
        if ( deleteOldLogs() ) {
            String str = "";
            try {
                FileInputStream fis = new FileInputStream( logFile );
                int length = fis.available();
                byte[] buffer = new byte[length];
                fis.read( buffer );
                str = EncodingUtils.getString( buffer, "UTF-8" );
                fis.close();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            sb.append( str );
        } else {

            // A new day's file starts with key=value lines from deviceInfo and then the telephony
            // device id when it can be read.
            for ( Map.Entry<String, String> entry : deviceInfo.entrySet() ) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append( key + "=" + value + "\r\n" );
            }

            TelephonyManager telephonyManager = ( TelephonyManager ) context.getSystemService( Context
                    .TELEPHONY_SERVICE );
            try {
                sb.append( "DEVICE_ID" + "=" + telephonyManager.getDeviceId() + "\r\n" );
            } catch ( SecurityException e ) {
                e.printStackTrace();
            }
        }
        SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        String date = df.format( new Date() );

        // Each entry is a separator line, a yyyy-MM-dd HH:mm:ss timestamp and the stack trace.
        sb.append( "-------------------------------------------\r\n" );
        sb.append( date + "\r\n" );
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter( writer );
        ex.printStackTrace( printWriter );
        // Walks getCause until it reaches null and prints each cause's trace in turn after the top
        // one.
        Throwable cause = ex.getCause();
        while ( cause != null ) {
            cause.printStackTrace( printWriter );
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();

        sb.append( result );
        try {

            // Opening without append truncates the file, which is why the earlier text has to be
            // carried in sb.
            FileOutputStream fos = new FileOutputStream( logFile );
            fos.write( sb.toString().getBytes() );
            fos.close();
        } catch ( Exception e ) {
            e.printStackTrace();

        }

        return null;
    }


    /**
     * Adds the version name (the literal "null" if absent) and the version code to deviceInfo,
     * then every field declared on Build read by reflection. Each field is also logged at debug
     * level.
     */
    public void collectDeviceInfo( Context ctx ) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo( ctx.getPackageName(), PackageManager.GET_ACTIVITIES );
            if ( pi != null ) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";

                deviceInfo.put( "versionName", versionName );
                deviceInfo.put( "versionCode", versionCode );
            }
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }


        Field[] fields = Build.class.getDeclaredFields();
        for ( Field field : fields ) {
            try {
                field.setAccessible( true );
                // For a static field, Field.get ignores the object passed to it.
                deviceInfo.put( field.getName(), field.get( "" ).toString() );
                Log.d( "CrashHandler", field.getName() + ":" + field.get( "" ) );
            } catch ( IllegalArgumentException e ) {
                e.printStackTrace();
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
            }
        }
    }


}
