/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout;

import ilog.views.eclipse.graphlayout.persistence.ILayoutPersistentConfigurationProvider;

import org.eclipse.ui.IEditorPart;

/**
 * Stand-in: the graph layout plug-in, which finds an editor's persistent configuration provider.
 */
public class GraphLayoutPlugin
{
	private static final GraphLayoutPlugin DEFAULT = new GraphLayoutPlugin();

	public static GraphLayoutPlugin getDefault()
	{
		return DEFAULT;
	}

	/**
	 * @return the editor's adapter for {@link ILayoutPersistentConfigurationProvider}
	 */
	public ILayoutPersistentConfigurationProvider getPersistentConfigurationProvider(IEditorPart editor)
	{
		return editor.getAdapter(ILayoutPersistentConfigurationProvider.class);
	}
}
