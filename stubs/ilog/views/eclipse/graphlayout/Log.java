/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout;

import org.eclipse.core.runtime.Plugin;

/**
 * Stand-in: logs an error as one line with plug-in, code and message on the standard error, then
 * the trace.
 */
public final class Log
{
	private Log()
	{
	}

	public static void error(Plugin plugin, int code, String message)
	{
		error(plugin, code, message, null);
	}

	public static void error(Plugin plugin, int code, String message, Throwable throwable)
	{
		System.err.println("ERROR " + (plugin == null ? null : plugin.getClass().getName()) + " " + code + ": " + message);
		if (throwable != null)
			throwable.printStackTrace();
	}
}
