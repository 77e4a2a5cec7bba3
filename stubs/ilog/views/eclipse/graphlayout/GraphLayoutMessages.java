/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout;

/**
 * Stand-in: the message of the graph layout plug-in that this project uses.
 */
public class GraphLayoutMessages
{
	public static String ClearLayoutObjectConfigurationRequest_InvalidLayoutTypeException =
		"Invalid layout type: {0}"; //$NON-NLS-1$
}
