/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout.labellayout;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Stand-in: the edit part of a label.
 */
public interface ILabelEditPart extends GraphicalEditPart
{
}
