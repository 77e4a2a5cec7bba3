package ilog.views.eclipse.graphlayout.edit;

import ilog.views.eclipse.graphlayout.edit.example.LayoutEditExample;
import ilog.views.eclipse.graphlayout.edit.example.LayoutEditExample.GrapherPart;
import ilog.views.eclipse.graphlayout.edit.example.LayoutEditExample.NodePart;
import ilog.views.eclipse.graphlayout.persistence.ILayoutPersistentConfigurationProvider;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.junit.Assert;

/**
 * The caller's part of the tests: the example's grapher of two nodes, with the basic policies
 * installed, in a GEF viewer of a default edit domain whose editor adapts to a persistent
 * configuration provider.
 */
public class TestDiagram
{
	/** A graph layout with a global property "spacing" and a local property "weight". */
	public static class TestLayout extends IlvGraphLayout
	{
		private int spacing = 10;
		private final Map<Object, Integer> weights = new HashMap<Object, Integer>();

		public int getSpacing()
		{
			return spacing;
		}

		public void setSpacing(int spacing)
		{
			this.spacing = spacing;
		}

		public int getWeight(Object node)
		{
			return weights.containsKey(node) ? weights.get(node) : 1;
		}

		public void setWeight(Object node, int weight)
		{
			weights.put(node, weight);
		}
	}

	public final ILayoutPersistentConfigurationProvider provider = new ILayoutPersistentConfigurationProvider()
	{
	};
	public final IEditorPart editor = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
		new Class<?>[] { IEditorPart.class },
		(proxy, method, args) -> method.getName().equals("getAdapter") ? provider : null);
	public final DefaultEditDomain domain = new DefaultEditDomain(editor);
	public final GraphicalViewerImpl viewer;
	public final CommandStack stack = domain.getCommandStack();
	public final GrapherPart grapher;
	public final NodePart node;

	public TestDiagram()
	{
		Display.getDefault();
		if (GraphLayoutEditPlugin.getDefault() == null)
			new GraphLayoutEditPlugin();
		viewer = new GraphicalViewerImpl();
		domain.addViewer(viewer);
		viewer.setEditPartFactory(new LayoutEditExample.PartFactory());
		viewer.setContents(Arrays.asList("node A", "node B"));
		grapher = (GrapherPart) viewer.getContents();
		node = (NodePart) grapher.getChildren().get(0);
	}

	/**
	 * Runs the action and returns what it wrote on the standard error.
	 */
	public static String standardError(Runnable action)
	{
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setErr(err);
		}
		return out.toString();
	}

	/**
	 * Checks that the action throws an IllegalArgumentException with the message.
	 */
	public static void assertRefused(String message, Runnable action)
	{
		try
		{
			action.run();
			Assert.fail(message);
		}
		catch (IllegalArgumentException e)
		{
			Assert.assertEquals(message, e.getMessage());
		}
	}
}
