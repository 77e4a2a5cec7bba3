/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Stand-in: the edit part of a grapher. It owns a layout source and answers it from
 * <code>getAdapter(ILayoutSource.class)</code>.
 */
public interface IGrapherEditPart extends GraphicalEditPart
{
}
