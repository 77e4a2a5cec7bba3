/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout.events;

import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.util.EventObject;

/**
 * Stand-in: the event that a layout source fires once it is initialized; its source is the
 * layout source.
 */
public class InitializationEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param source the layout source that is initialized
	 */
	public InitializationEvent(ILayoutSource source)
	{
		super(source);
	}
}
