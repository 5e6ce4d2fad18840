/*
 * Writes timestamped messages to a log file with one file per day. startLog picks the directory: a
 * package-named subfolder on external storage when it is mounted, otherwise the app cache
 * directory. It then names the file after today's date and calls writeLog. writeLog first deletes
 * files from other days, keeps today's existing text, appends the new entry and rewrites the whole
 * file. startLog must run first, because it sets the context, logDir and logFile that the other
 * methods use.
 */
package com.evnetra.htjy.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class TradeLogger {
	
	private Map<String, String> attributes = new HashMap<String, String>();

	private Context context;
	
	private  static TradeLogger instance = new TradeLogger();
	
	/**
	 * Supplies the yyyy-MM-dd part of the file name, the same string purgeOldLogs looks for, so
	 * the current day's file survives the purge.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
	
	File logDir;
	
	File logFile;
	
	public boolean startLog(Context ctx, String message) {
		
		context = ctx;
		String packageName = context.getPackageName();
		String fileName = "TradeLog" + "-" + dateFormat.format(new java.util.Date()) + ".log";
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// Built in two steps because mkdir creates only one level: the shared parent folder is
			// created first, then the package-named folder inside it.
			logDir = new File(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ "com.acmetrade");
			
			if (!logDir.exists()) {

				logDir.mkdir();
			}
			
			logDir = new File(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ "com.acmetrade"+ File.separator 
							+ packageName);
			
			if (!logDir.exists()) {

				logDir.mkdir();
			}
		} else {
			
			logDir = context.getCacheDir();
		}
		
		
		
		// Covers the cache-directory branch, which gets no creation step of its own above.
		if (!logDir.exists()) {
			
			logDir.mkdir();
		}
		
		logFile = new File(logDir, fileName);
		
		writeLog(message);
		
		return true;
	}
	
	// Deletes every log file not from today; returns whether today's log exists
	private boolean purgeOldLogs() {
		
		String packageName = context.getPackageName();
		if (!logDir.exists()) {
			
			logDir.mkdir();
		}
		File[] logs = logDir.listFiles();
		if (logs == null) {
			
			return false;
		}
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();  
		
		String today = simpleDateFormat.format(date); 
		
		boolean find = false;
		
		// Every TradeLog file in logDir whose name lacks today's date string is deleted, and other
		// files are left alone;
		// the returned flag tells writeLog whether there is earlier content to keep.
		for (int i = 0; i < logs.length; i++) {
			
			File f = logs[i];
			if (logs[i].getName().contains(today)) {
				
				find = true;
			} else if (f.getName().startsWith("TradeLog-") && f.getName().endsWith(".log")) {
				
				f.delete();
			}
		}
		
		return find;
	}
	
	@SuppressLint("SimpleDateFormat")
	private String writeLog(String message) {
		
		StringBuffer str = new StringBuffer();
		// Today's earlier text is read and placed first because the FileOutputStream below
		// truncates the file; without this, each call would wipe the entries already written that
		// day.
		if (purgeOldLogs()) {
		
			String res = "";  
			try {  
				FileInputStream fin = new FileInputStream(logFile);  
				int length = fin.available();  
				byte [] buffer = new byte[length];  
				fin.read(buffer);     
				res = EncodingUtils.getString(buffer, "UTF-8");  
				fin.close();     
			} catch(Exception e) {  
			e.printStackTrace();  
			}  
			
			str.append(res);
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		
		String dateString = sdf.format(new Date());
		
		// Each entry is CRLF, a dashed line, CRLF, the timestamp, CRLF and then the message, with
		// no newline after it.
		str.append("\r\n-------------------------------------------\r\n").append(dateString + "\r\n");
		StringWriter errors = new StringWriter();
		PrintWriter pw = new PrintWriter(errors) ;
		
		str.append(message);
		
		try {  
	        FileOutputStream output = new FileOutputStream(logFile);
	        output.write(str.toString().getBytes());  
	        output.close();  
	    } catch(Exception e) {  
	       e.printStackTrace();  
	    }  
		
		return null;
	}
}
