package ilog.views.eclipse.graphlayout.edit;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.edit.editpolicies.BasicLayoutEditPolicy;
import ilog.views.eclipse.graphlayout.edit.editpolicies.BasicLayoutPropertyEditPolicy;
import ilog.views.eclipse.graphlayout.edit.editpolicies.LayoutEditPolicyRoles;
import ilog.views.eclipse.graphlayout.persistence.ILayoutPersistentConfigurationProvider;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.source.GrapherLayoutSource;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.junit.Assert;

/**
 * The caller's part of the tests: a grapher of two nodes in a GEF viewer of a default edit domain
 * whose editor adapts to a persistent configuration provider, with the basic policies installed.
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

	/** A label layout. */
	public static class TestLabelLayout extends IlvLabelLayout
	{
	}

	/** The grapher part; its model is the list of its nodes. */
	public static class GrapherPart extends AbstractGraphicalEditPart implements IGrapherEditPart
	{
		public GrapherLayoutSource source = new GrapherLayoutSource(this);

		@Override
		protected IFigure createFigure()
		{
			return new Figure();
		}

		@Override
		protected void createEditPolicies()
		{
			installEditPolicy(LayoutEditPolicyRoles.LAYOUT_EDIT_ROLE, new BasicLayoutEditPolicy());
			installEditPolicy(LayoutEditPolicyRoles.LAYOUT_PROPERTY_EDIT_ROLE, new BasicLayoutPropertyEditPolicy());
		}

		@Override
		protected List<?> getModelChildren()
		{
			return (List<?>) getModel();
		}

		@Override
		@SuppressWarnings("rawtypes")
		public Object getAdapter(Class key)
		{
			return key == ILayoutSource.class ? source : super.getAdapter(key);
		}
	}

	/** A node part. */
	public static class NodePart extends AbstractGraphicalEditPart implements NodeEditPart
	{
		@Override
		protected IFigure createFigure()
		{
			return new Figure();
		}

		@Override
		protected void createEditPolicies()
		{
			installEditPolicy(LayoutEditPolicyRoles.LAYOUT_PROPERTY_EDIT_ROLE, new BasicLayoutPropertyEditPolicy());
		}

		public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection)
		{
			return null;
		}

		public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection)
		{
			return null;
		}

		public ConnectionAnchor getSourceConnectionAnchor(Request request)
		{
			return null;
		}

		public ConnectionAnchor getTargetConnectionAnchor(Request request)
		{
			return null;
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
		viewer.setEditPartFactory((context, model) -> {
			EditPart part = model instanceof List ? new GrapherPart() : new NodePart();
			part.setModel(model);
			return part;
		});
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
