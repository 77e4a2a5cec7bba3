/*
 * Stand-in for the layout engine, which cannot be had here: no layout algorithm is rebuilt.
 */
package ilog.views.eclipse.graphlayout.runtime;

/**
 * Stand-in: the base class of graph and link layouts. A caller's layout is a subclass with bean
 * properties.
 */
public class IlvGraphLayout
{
}
