/*
 * Sends tagged log messages to each Logger in a static array, which holds one Logcat-backed
 * Logger, and prefixes every tag with KLog. Debug messages pass only while the public debug flag
 * is true; info, warning and error messages always pass. Each overload without a tag forwards a
 * null tag, and each fan-out loop catches its own exceptions, so a logging failure is printed
 * rather than thrown to the caller.
 */
package com.cytavia.inland.utils;

import android.util.Log;

public class JYLog {
	/**
	 * Read on every d call, so changing it at runtime takes effect on the next debug message.
	 */
	public static boolean debug = false;// 设置是否在Debug模式, 测试阶段设置为true, 发布时设置为false
	
	public interface Logger {
		public void d(String tag, String msg);// 调试信息

		public void i(String tag, String msg);// 一般信息

		public void w(String tag, String msg);// 警告信息

		public void e(String tag, String msg);// 错误信息

		public void e(String tag, Exception e);// 错误信息
	}

	private static class LogcatLogger implements Logger {
		public void d(String tag, String msg) {
			Log.d(tag, msg);
		}
		public void i(String tag, String msg) {
			Log.i(tag, msg);
		}
		public void w(String tag, String msg) {
			Log.w(tag, msg);
		}
		public void e(String tag, String msg) {
			Log.e(tag, msg);
		}
		public void e(String tag, Exception e) {
			if(e != null) {
				StringBuilder sbLog = new StringBuilder();
				// The message is "Cause:" with the cause's localized message, or "Unknown Cause"
				// when there is none, then CRLF, "StackInfo:" and the full stack trace.
				sbLog.append("Cause:").append(e.getCause() == null ? "Unknown Cause" : e.getCause().getLocalizedMessage()).append("\r\n").append("StackInfo:").append(Log.getStackTraceString(e));
				e(tag, sbLog.toString());
			} else {
				e(tag, "Null Exception");
			}
		}
	}

	/**
	 * A Logger added here receives every call; because the try wraps the whole loop, one that
	 * throws stops the remaining loggers for that message.
	 */
	private static Logger[] loggers = { new LogcatLogger(), };
	
	public static void i(String msg) {
		i(null, msg);
	}

	public static void i(String tag, String msg) {
		try {
			for (Logger l : loggers) {
				l.i(makeTag(tag), msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void d(String msg) {
		d(null, msg);
	}

	public static void d(String tag, String msg) {
		try {
			if (debug) {
				for (Logger l : loggers) {
					l.d(makeTag(tag), msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void w(String tag, Exception e) {
		if(e != null) {
			StringBuilder sbLog = new StringBuilder();
			// Builds the same Cause/StackInfo text as the Logcat error path, but sends it through
			// the warning level.
			sbLog.append("Cause:").append(e.getCause() == null ? "Unknown Cause" : e.getCause().getLocalizedMessage()).append("\r\n").append("StackInfo:").append(Log.getStackTraceString(e));
			w(tag, sbLog.toString());
		} else {
			w(tag, "Null Exception");
		}
	}
	
	public static void e(Exception e) {
		e(null, e);
	}

	public static void e(String msg) {
		e(null, msg);
	}

	public static void e(String tag, String msg) {
		try {
			for (Logger l : loggers) {
				l.e(makeTag(tag), msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void e(String tag, Exception e) {
		try {
			for (Logger l : loggers) {
				l.e(makeTag(tag), e);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void w(Exception e) {
		try {
			w(null, e);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void w(String msg) {
		w(null, msg);
	}

	public static void w(String tag, String msg) {
		try {
			for (Logger l : loggers) {
				l.w(makeTag(tag), msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String makeTag(String tag) {
		// A null or blank tag gives "KLog"; "OnSupport" gives "KLog-OnSupport". A non-blank tag is
		// not trimmed, so " x" gives "KLog- x".
		if (null == tag || tag.trim().equals(""))
			return "KLog";
		else
			return "KLog-" + tag;
	}
	
}
