/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout.source;

import ilog.views.eclipse.graphlayout.events.InitializationEvent;

/**
 * Stand-in: listens to the initialization of a layout source.
 */
public interface IInitializationListener
{
	/**
	 * Called when the layout source is initialized.
	 * @param event the event whose source is the layout source
	 */
	void layoutSourceInitialized(InitializationEvent event);
}
