/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout.source;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.events.InitializationEvent;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;

/**
 * Stand-in: the plain layout source of a grapher part, holding its three layouts.
 */
public class GrapherLayoutSource implements ILayoutSource
{
	private final IGrapherEditPart part;
	private final List<IInitializationListener> listeners = new ArrayList<IInitializationListener>();
	private boolean initialized;
	private IlvGraphLayout graphLayout;
	private IlvGraphLayout linkLayout;
	private IlvLabelLayout labelLayout;

	/**
	 * @param part the grapher part that owns this source
	 */
	public GrapherLayoutSource(IGrapherEditPart part)
	{
		this.part = part;
	}

	/**
	 * Marks this source initialized and tells the listeners registered so far.
	 */
	public void initialize()
	{
		initialized = true;
		InitializationEvent event = new InitializationEvent(this);
		for (IInitializationListener listener : new ArrayList<IInitializationListener>(listeners))
			listener.layoutSourceInitialized(event);
	}

	public EditPartViewer getViewer()
	{
		return part.getViewer();
	}

	public Object getModel()
	{
		return part.getModel();
	}

	public EditPart getEditPart()
	{
		return part;
	}

	public boolean isTopLevel()
	{
		return LayoutUtil.getTopLevelLayoutSource(part) == this;
	}

	public boolean isInitialized()
	{
		return initialized;
	}

	public void addInitializationListener(IInitializationListener listener)
	{
		listeners.add(listener);
	}

	public void removeInitializationListener(IInitializationListener listener)
	{
		listeners.remove(listener);
	}

	public IlvGraphLayout getGraphLayout()
	{
		return graphLayout;
	}

	public void setGraphLayout(IlvGraphLayout layout)
	{
		graphLayout = layout;
	}

	public IlvGraphLayout getLinkLayout()
	{
		return linkLayout;
	}

	public void setLinkLayout(IlvGraphLayout layout)
	{
		linkLayout = layout;
	}

	public IlvLabelLayout getLabelLayout()
	{
		return labelLayout;
	}

	public void setLabelLayout(IlvLabelLayout layout)
	{
		labelLayout = layout;
	}
}
