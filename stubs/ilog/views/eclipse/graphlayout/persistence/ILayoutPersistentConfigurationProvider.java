/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout.persistence;

/**
 * Stand-in: what an editor adapts to so that layout configurations can be persisted.
 */
public interface ILayoutPersistentConfigurationProvider
{
}
