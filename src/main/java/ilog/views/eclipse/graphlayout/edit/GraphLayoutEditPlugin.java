package ilog.views.eclipse.graphlayout.edit;

import org.eclipse.core.runtime.Plugin;

/**
 * The activator of the
 * <code>ilog.views.eclipse.graphlayout.edit</code> plug-in.
 *
 */
public class GraphLayoutEditPlugin extends Plugin
{
	/** The shared instance, kept by the constructor. */
	private static GraphLayoutEditPlugin plugin;

	/**
	 * Constructor, called by the framework.
	 */
	public GraphLayoutEditPlugin()
	{
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static GraphLayoutEditPlugin getDefault()
	{
		return plugin;
	}
}
