/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout.source;

import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;

/**
 * Stand-in: holds the graph, link and label layouts of a grapher.
 */
public interface ILayoutSource
{
	EditPartViewer getViewer();

	Object getModel();

	EditPart getEditPart();

	/** @return whether no grapher is above the one of this source */
	boolean isTopLevel();

	boolean isInitialized();

	void addInitializationListener(IInitializationListener listener);

	void removeInitializationListener(IInitializationListener listener);

	IlvGraphLayout getGraphLayout();

	void setGraphLayout(IlvGraphLayout layout);

	IlvGraphLayout getLinkLayout();

	void setLinkLayout(IlvGraphLayout layout);

	IlvLabelLayout getLabelLayout();

	void setLabelLayout(IlvLabelLayout layout);
}
