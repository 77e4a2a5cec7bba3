/*
 * Stand-in for the layout engine, which cannot be had here: no layout algorithm is rebuilt.
 */
package ilog.views.eclipse.graphlayout.runtime.labellayout;

/**
 * Stand-in: the base class of label layouts. A caller's layout is a subclass with bean
 * properties.
 */
public class IlvLabelLayout
{
}
