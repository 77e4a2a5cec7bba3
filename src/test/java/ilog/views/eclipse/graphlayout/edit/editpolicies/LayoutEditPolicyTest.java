/*
 * Tests the basic layout and layout property edit policies on a TestDiagram grapher. Set layout
 * requests become commands that fill one slot of the grapher's source per layout type, and undo
 * and redo walk the stack in order. Before a graph layout is set, each child node is asked for a
 * clear-local-configuration command that runs first. The layout policy returns null and logs an
 * error when it gets no command or finds no source, and each policy answers only its own request
 * types.
 */
package ilog.views.eclipse.graphlayout.edit.editpolicies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import ilog.views.eclipse.graphlayout.edit.TestDiagram.TestLayout;
import ilog.views.eclipse.graphlayout.edit.TestDiagram;
import ilog.views.eclipse.graphlayout.edit.example.LayoutEditExample.AnnealingLabelLayout;
import ilog.views.eclipse.graphlayout.edit.example.LayoutEditExample.GrapherPart;
import ilog.views.eclipse.graphlayout.edit.requests.ClearLayoutLocalConfigurationRequest;
import ilog.views.eclipse.graphlayout.edit.requests.LayoutEditRequestConstants;
import ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.junit.Test;

public class LayoutEditPolicyTest
{
	private final TestDiagram diagram = new TestDiagram();

	@Test
	public void setsGraphLinkAndLabelLayoutByRequestWithUndoAndRedo()
	{
		// Two TestLayouts serve as graph and link layout, since the link slot takes graph layout
		// classes too.
		TestLayout graphLayout = new TestLayout();
		TestLayout linkLayout = new TestLayout();
		AnnealingLabelLayout labelLayout = new AnnealingLabelLayout();
		SetGraphLayoutRequest graphRequest = new SetGraphLayoutRequest();
		graphRequest.setLayout(graphLayout);
		SetLinkLayoutRequest linkRequest = new SetLinkLayoutRequest();
		linkRequest.setLayout(linkLayout);
		SetLabelLayoutRequest labelRequest = new SetLabelLayoutRequest();
		labelRequest.setLayout(labelLayout);

		diagram.stack.execute(diagram.grapher.getCommand(graphRequest));
		diagram.stack.execute(diagram.grapher.getCommand(linkRequest));
		diagram.stack.execute(diagram.grapher.getCommand(labelRequest));
		assertSame(graphLayout, diagram.grapher.source.getGraphLayout());
		assertSame(linkLayout, diagram.grapher.source.getLinkLayout());
		assertSame(labelLayout, diagram.grapher.source.getLabelLayout());

		// The first two undos take off the label layout, then the link layout, leaving the graph
		// layout; the third removes that too, so all three slots are null again.
		diagram.stack.undo();
		diagram.stack.undo();
		assertNull(diagram.grapher.source.getLabelLayout());
		assertNull(diagram.grapher.source.getLinkLayout());
		assertSame(graphLayout, diagram.grapher.source.getGraphLayout());
		diagram.stack.undo();
		assertNull(diagram.grapher.source.getGraphLayout());

		// Three redos reapply the requests in their original order, restoring the same objects.
		diagram.stack.redo();
		diagram.stack.redo();
		diagram.stack.redo();
		assertSame(graphLayout, diagram.grapher.source.getGraphLayout());
		assertSame(linkLayout, diagram.grapher.source.getLinkLayout());
		assertSame(labelLayout, diagram.grapher.source.getLabelLayout());
	}

	@Test
	public void clearsTheChildrensLocalConfigurationBeforeSettingTheLayout()
	{
		final List<String> steps = new ArrayList<String>();
		// Each node gets a property policy whose clear command only records the node, the layout
		// type asked for, and the graph layout present when it runs.
		for (Object child : diagram.grapher.getChildren())
		{
			final NodeEditPart node = (NodeEditPart) child;
			node.installEditPolicy(LayoutEditPolicyRoles.LAYOUT_PROPERTY_EDIT_ROLE, new BasicLayoutPropertyEditPolicy()
			{
				@Override
				protected Command getClearLayoutConfigurationCommand(final ClearLayoutLocalConfigurationRequest request)
				{
					return new Command()
					{
						@Override
						public void execute()
						{
							// The recorded graph layout shows the order of steps: had the clear
							// run after the layout was set, it would not read null.
							steps.add("clear " + node.getModel() + " type " + request.getLayoutType()
								+ " layout " + diagram.grapher.source.getGraphLayout());
						}
					};
				}
			});
		}
		// The grapher's layout policy is replaced so that getHostChildNodes returns every child as
		// a NodeEditPart; the test expects one clear command per node in that set.
		diagram.grapher.installEditPolicy(LayoutEditPolicyRoles.LAYOUT_EDIT_ROLE, new BasicLayoutEditPolicy()
		{
			@Override
			protected Set<NodeEditPart> getHostChildNodes()
			{
				Set<NodeEditPart> nodes = new HashSet<NodeEditPart>();
				for (Object child : getHost().getChildren())
					nodes.add((NodeEditPart) child);
				return nodes;
			}
		});
		SetGraphLayoutRequest request = new SetGraphLayoutRequest();
		request.setLayout(new TestLayout());

		Command command = diagram.grapher.getCommand(request);
		// The compound command carries the label "Set Graph Layout".
		assertEquals("Set Graph Layout", command.getLabel());
		diagram.stack.execute(command);

		// Exactly two clears, one per node, each with type 0 for graph and run while the source
		// had no graph layout; the layout is in place after the command ends.
		assertEquals(2, steps.size());
		assertTrue(steps.contains("clear node A type 0 layout null"));
		assertTrue(steps.contains("clear node B type 0 layout null"));
		assertSame(request.getLayout(), diagram.grapher.source.getGraphLayout());
	}

	@Test
	public void refusesWithNullWhenTheLayoutCommandOrTheLayoutSourceIsMissing()
	{
		// Array cells let the anonymous policy and the lambdas share values that the test changes
		// between the two cases.
		final Command[] layoutCommand = { null };
		final AbstractLayoutEditPolicy policy = new BasicLayoutEditPolicy()
		{
			@Override
			protected Command getSetGraphLayoutCommand(SetGraphLayoutRequest request)
			{
				return layoutCommand[0];
			}
		};
		// First case: the host has a source, but getSetGraphLayoutCommand returns null, so
		// getCommand gives null and logs code 131.
		policy.setHost(diagram.grapher);
		final SetGraphLayoutRequest request = new SetGraphLayoutRequest();
		final Command[] answer = new Command[1];

		String log = TestDiagram.standardError(() -> answer[0] = policy.getCommand(request));
		assertNull(answer[0]);
		assertTrue(log, log.contains(" 131: The layout command is null."));

		// Second case: a real command, but a host whose getAdapter answers null for every key, so
		// no source is found; getCommand gives null and logs code 132.
		layoutCommand[0] = new Command()
		{
		};
		policy.setHost(new GrapherPart()
		{
			@Override
			@SuppressWarnings("rawtypes")
			public Object getAdapter(Class key)
			{
				return null;
			}
		});
		log = TestDiagram.standardError(() -> answer[0] = policy.getCommand(request));
		assertNull(answer[0]);
		assertTrue(log, log.contains(" 132: The host edit part has no layout source."));
	}

	@Test
	public void understandsOnlyItsOwnRequests()
	{
		AbstractLayoutEditPolicy layoutPolicy = new BasicLayoutEditPolicy();
		AbstractLayoutPropertyEditPolicy propertyPolicy = new BasicLayoutPropertyEditPolicy();
		// The three set layout types belong to the layout policy only.
		for (String type : new String[] { LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT,
			LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT, LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT })
		{
			assertTrue(layoutPolicy.understandsRequest(new Request(type)));
			assertFalse(propertyPolicy.understandsRequest(new Request(type)));
		}
		// The three property types and the clear request belong to the property policy only; an
		// unrelated type such as "move" is understood by neither.
		for (String type : new String[] { LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT_PROPERTY,
			LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT_PROPERTY, LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT_PROPERTY,
			LayoutEditRequestConstants.REQ_CLEAR_LAYOUT_LOCAL_CONFIGURATION })
		{
			assertTrue(propertyPolicy.understandsRequest(new Request(type)));
			assertFalse(layoutPolicy.understandsRequest(new Request(type)));
		}
		assertFalse(layoutPolicy.understandsRequest(new Request("move")));
		assertFalse(propertyPolicy.understandsRequest(new Request("move")));
	}
}
