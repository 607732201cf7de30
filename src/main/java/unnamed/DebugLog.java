/*
 * Gates android.util.Log calls behind a global enabled switch and a level: each method logs only
 * when enabled is true and level reaches its threshold (info 1, warn 2, error 3, debug 4, verbose
 * 5). With the defaults nothing is logged until setEnabled(true), and level 4 then admits all but
 * verbose.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 调试日志
 */
public class DebugLog {

	/**
	 * 启用或者禁用调试日志
	 */
	public static boolean enabled;

	/**
	 * 当前log level
	 */
	public static int level = 4;

	/**
	 * 打印error日志
	 */
	public static int error( String tag, String msg ) {
		// Stays 0 whenever the message is suppressed; otherwise it holds Log's return value.
		int result = 0;

		if ( enabled && level >= 3 ) {
			result = Log.e( tag, msg );
		}
		return result;
	}

	/**
	 * 打印error日志及堆栈信息
	 */
	public static int errorWithThrowable( String tag, String msg, Throwable tr ) {
		int result = 0;

		if ( enabled && level >= 3 ) {
			result = Log.e( tag, msg, tr );
		}
		return result;
	}

	/**
	 * 打印info日志
	 */
	public static int info( String tag, String msg ) {
		int result = 0;

		if ( enabled && level >= 1 ) {
			result = Log.i( tag, msg );
		}
		return result;
	}

	/**
	 * 打印debug日志
	 */
	public static int debug( String tag, String msg ) {
		int result = 0;

		if ( enabled && level >= 4 ) {
			result = Log.d( tag, msg );
		}
		return result;
	}

	/**
	 * 打印debug日志及堆栈信息
	 */
	public static int debug( String tag, String msg, Throwable tr ) {
		int result = 0;

		if ( enabled && level >= 4 ) {
			result = Log.d( tag, msg, tr );
		}
		return result;
	}

	/**
	 * Short name of info.
	 */
	public static int i( String tag, String msg ) {
		return info( tag, msg );
	}

	/**
	 * Short name of error.
	 */
	public static int e( String tag, String msg ) {
		return error( tag, msg );
	}

	/**
	 * 打印verbose日志
	 */
	public static int verbose( String tag, String msg ) {
		int result = 0;

		if ( enabled && level >= 5 ) {
			result = Log.v( tag, msg );
		}
		return result;
	}

	/**
	 * 打印警报日志
	 */
	public static int warn( String tag, String msg ) {
		int result = 0;

		if ( enabled && level >= 2 ) {
			result = Log.w( tag, msg );
		}
		return result;
	}

	/**
	 * 打印警报日志及堆栈
	 */
	public static int warnWithThrowable( String tag, String msg, Throwable tr ) {
		int result = 0;

		if ( enabled && level >= 2 ) {
			result = Log.w( tag, msg, tr );
		}
		return result;
	}

	public static void saveLogToFile(String logPath) {
		File file = new File(logPath);
		// A regular file at the path is removed so that the path can be created as a directory.
		if (file.exists() && !file.isDirectory()) {
			file.delete();
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		String filePath = logPath + File.separator + "tmp.log";
		try {
			// -d dumps the current log buffer and exits instead of following it; -v time prefixes
			// each line with a timestamp.
			String[] command = {"logcat","-f",filePath,"-d","-v","time"};
			// exec starts logcat and returns without waiting, so tmp.log may still be incomplete
			// when the next line runs.
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("LogUtil","save log to file:"+filePath);
	}

	/**
	 * 启用或关闭Debug日志
	 */
	public static void setEnabled( boolean enable ) {
		// Logged through Log directly, bypassing the gate, so the change is recorded even when
		// logging is switched off.
		Log.i( "LogUtil", "setDebugLogging Enabled= " + enable );
		DebugLog.enabled = enable;
	}
}
