/*
 * Runs a GEF setup in one main method: PartFactory turns a list of three names into a GrapherPart
 * with one NodePart per name. The grapher's GrapherLayoutSource, answered through getAdapter, is
 * where layout requests land. Each request becomes a command from the grapher's installed policies
 * and runs on the domain's command stack, so undo and redo replay layout changes in stack order,
 * and show prints the source's layouts after each step. Then a spacing request changes and
 * restores a bean property, a controller on the first node waits for the source's initialize, and
 * a mismatched layout is refused.
 */
package ilog.views.eclipse.graphlayout.edit.example;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditPlugin;
import ilog.views.eclipse.graphlayout.edit.editpolicies.BasicLayoutEditPolicy;
import ilog.views.eclipse.graphlayout.edit.editpolicies.BasicLayoutPropertyEditPolicy;
import ilog.views.eclipse.graphlayout.edit.editpolicies.LayoutEditPolicyRoles;
import ilog.views.eclipse.graphlayout.edit.requests.LayoutEditRequestConstants;
import ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;
import ilog.views.eclipse.graphlayout.edit.source.ObjectLayoutConfigurationController;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.source.GrapherLayoutSource;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Display;

/**
 * Drives the plug-in as a GEF editor would: a grapher of three nodes in a viewer, layouts and a
 * layout property set by request on the command stack with undo and redo, a configuration
 * controller that waits for the layout source, and one refused request.
 */
public class LayoutEditExample
{
	/** A graph layout with one bean property. */
	public static class TreeLayout extends IlvGraphLayout
	{
		/**
		 * Starts at 10, so the spacing request below moves it to 40 and the undo brings back 10.
		 */
		private int spacing = 10;

		/**
		 * The getter and setter pair makes spacing a readable and writable bean property, which
		 * PropertyDescriptor("spacing", TreeLayout.class) needs in order to be built.
		 */
		public int getSpacing()
		{
			return spacing;
		}

		public void setSpacing(int spacing)
		{
			this.spacing = spacing;
		}
	}

	/** A label layout. */
	public static class AnnealingLabelLayout extends IlvLabelLayout
	{
	}

	/** The grapher: its model is the list of its node names. */
	public static class GrapherPart extends AbstractGraphicalEditPart implements IGrapherEditPart
	{
		/**
		 * Created with the part, so layouts set by commands live as long as this part; main and
		 * the tests read it through this field as well as through getAdapter.
		 */
		public final GrapherLayoutSource source = new GrapherLayoutSource(this);

		@Override
		protected IFigure createFigure()
		{
			return new Figure();
		}

		/**
		 * The layout role answers the set graph, link and label layout requests. The property role
		 * answers the property and clear-configuration requests. Without these policies the
		 * grapher has nothing to turn the requests into commands.
		 */
		@Override
		protected void createEditPolicies()
		{
			installEditPolicy(LayoutEditPolicyRoles.LAYOUT_EDIT_ROLE, new BasicLayoutEditPolicy());
			installEditPolicy(LayoutEditPolicyRoles.LAYOUT_PROPERTY_EDIT_ROLE, new BasicLayoutPropertyEditPolicy());
		}

		/**
		 * The model list is handed back as the children's models, so GEF asks PartFactory for one
		 * node part per name, in list order.
		 */
		@Override
		protected List<?> getModelChildren()
		{
			return (List<?>) getModel();
		}

		@Override
		@SuppressWarnings("rawtypes")
		public Object getAdapter(Class key)
		{
			// Only ILayoutSource is answered with this part's source; every other key goes to
			// GEF's default lookup, which is how the policies and the controller find the source.
			return key == ILayoutSource.class ? source : super.getAdapter(key);
		}
	}

	/** A node: its model is its name. */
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
			// Nodes get only the property role, so a local property request such as a per-node
			// weight is answered by the node.
			installEditPolicy(LayoutEditPolicyRoles.LAYOUT_PROPERTY_EDIT_ROLE, new BasicLayoutPropertyEditPolicy());
		}

		public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection)
		{
			// No connections are built here, so every anchor lookup returns null; implementing
			// NodeEditPart is what lets the controller and policies treat the part as a node.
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

	/** Makes a grapher part for a list, a node part for anything else. */
	public static class PartFactory implements EditPartFactory
	{
		public EditPart createEditPart(EditPart context, Object model)
		{
			// A List model means the grapher and anything else a node: for the contents of three
			// strings this gives one GrapherPart and three NodeParts.
			EditPart part = model instanceof List ? new GrapherPart() : new NodePart();
			part.setModel(model);
			return part;
		}
	}

	public static void main(String[] args) throws Exception
	{
		Display display = new Display();
		// Constructing the plug-in sets its static shared instance, which getDefault returns
		// afterwards; the object itself is not kept.
		new GraphLayoutEditPlugin();
		DefaultEditDomain domain = new DefaultEditDomain(null);
		GraphicalViewerImpl viewer = new GraphicalViewerImpl();
		domain.addViewer(viewer);
		viewer.setEditPartFactory(new PartFactory());
		// Setting the contents builds the part tree at once, so getContents and getChildren are
		// ready on the next lines.
		viewer.setContents(Arrays.asList("node A", "node B", "node C"));
		GrapherPart grapher = (GrapherPart) viewer.getContents();
		CommandStack stack = domain.getCommandStack();

		TreeLayout treeLayout = new TreeLayout();
		SetGraphLayoutRequest setGraphLayout = new SetGraphLayoutRequest();
		setGraphLayout.setLayout(treeLayout);
		// Executing through the stack rather than calling the command directly is what lets the
		// undo and redo below replay it.
		stack.execute(grapher.getCommand(setGraphLayout));
		show("set graph layout", grapher.source);
		SetLabelLayoutRequest setLabelLayout = new SetLabelLayoutRequest();
		setLabelLayout.setLayout(new AnnealingLabelLayout());
		stack.execute(grapher.getCommand(setLabelLayout));
		show("set label layout", grapher.source);
		// Undo is last in, first out: the first undo removes the label layout and the second the
		// graph layout, so both print none; the two redos restore them in the original order.
		stack.undo();
		show("undo", grapher.source);
		stack.undo();
		show("undo", grapher.source);
		stack.redo();
		show("redo", grapher.source);
		stack.redo();
		show("redo", grapher.source);

		// The request type selects the graph layout, TreeLayout.class names the class that holds
		// the property, and the descriptor reaches getSpacing and setSpacing by name.
		SetLayoutPropertyRequest setSpacing = new SetLayoutPropertyRequest(
			LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT_PROPERTY, TreeLayout.class,
			new PropertyDescriptor("spacing", TreeLayout.class));
		setSpacing.setValue(40);
		stack.execute(grapher.getCommand(setSpacing));
		System.out.println("set spacing to 40: spacing " + treeLayout.getSpacing());
		stack.undo();
		System.out.println("undo: spacing " + treeLayout.getSpacing());

		// Made on node A before the source is initialized, so its updateLayout runs only once
		// initialize is called below.
		new ObjectLayoutConfigurationController((NodePart) grapher.getChildren().get(0))
		{
			@Override
			public void updateLayout()
			{
				System.out.println("updateLayout() ran for " + getEditPart().getModel()
					+ ", initialized " + isInitialized());
			}
		};
		System.out.println("initializing the layout source");
		grapher.source.initialize();

		try
		{
			// setLayout checks the class at once, so a label layout on a graph layout request
			// throws before any command exists.
			setGraphLayout.setLayout(new AnnealingLabelLayout());
		}
		catch (IllegalArgumentException e)
		{
			System.out.println("refused: " + e.getMessage());
		}
		display.dispose();
	}

	/**
	 * One line per step: the simple class name of each layout, or none where unset; link layout
	 * prints none throughout because main never sets one.
	 */
	private static void show(String step, ILayoutSource source)
	{
		System.out.println(step + ": graph layout " + name(source.getGraphLayout())
			+ ", link layout " + name(source.getLinkLayout())
			+ ", label layout " + name(source.getLabelLayout()));
	}

	private static String name(Object layout)
	{
		return layout == null ? "none" : layout.getClass().getSimpleName();
	}
}
