package com.torvovio.kernel.helper;

public class SKLoggerHelper {
	/**
	 * trace message to console
	 * 
	 * @param message
	 */
	public static void trace(String message) {
		System.out.println(SKLoggerHelper.class.getName() + message);
	}
	
	/**
	 * trace message with throwable to console
	 * 
	 * @param message
	 * @param throwable
	 */
	public static void trace(String message, Throwable throwable) {
		System.out.println(SKLoggerHelper.class.getName() + message + throwable);
	}

	/**
	 * debug message to console
	 * 
	 * @param message
	 */
	public static void debug(String message) {
		System.out.println(SKLoggerHelper.class.getName() + message);
	}
	
	/**
	 * debug message with throwable to console
	 * 
	 * @param message
	 * @param throwable
	 */
	public static void debug(String message, Throwable throwable) {
		System.out.println(SKLoggerHelper.class.getName() + message + throwable);
	}


	/**
	 * info message to console
	 * 
	 * @param message
	 */
	public static void info(String message) {
		System.out.println(SKLoggerHelper.class.getName() + message);
	}
	
	/**
	 * info message with throwable to console
	 * 
	 * @param message
	 * @param throwable
	 */
	public static void info(String message, Throwable throwable) {
		System.out.println(SKLoggerHelper.class.getName() + message + throwable);
	}

	/**
	 * warn message to console
	 * 
	 * @param message
	 */
	public static void warn(String message) {
		System.out.println(SKLoggerHelper.class.getName() + message);
	}
	
	/**
	 * warn message with throwable to console
	 * 
	 * @param message
	 * @param throwable
	 */
	public static void warn(String message, Throwable throwable) {
		System.out.println(SKLoggerHelper.class.getName() + message + throwable);
	}

	/**
	 * error message to console
	 * 
	 * @param message
	 */
	public static void error(String message) {
		System.out.println(SKLoggerHelper.class.getName() + message);
	}
	
	/**
	 * error message with throwable to console
	 * 
	 * @param message
	 * @param throwable
	 */
	public static void error(String message, Throwable throwable) {
		System.out.println(SKLoggerHelper.class.getName() + message + throwable);
	}

}
