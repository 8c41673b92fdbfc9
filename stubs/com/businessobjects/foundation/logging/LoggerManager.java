// Stand-in for the logging framework's factory: hands out a logger that does nothing.
package com.businessobjects.foundation.logging;

public class LoggerManager
{
	public static ILogger getLogger(Class<?> owner)
	{
		return new ILogger() {};
	}
}
