/*
 * Tests the layout commands on a TestDiagram. A property command sets global and per-node
 * properties and restores them on undo, and a failed read is logged and rethrown. A failure inside
 * a layout change is only logged, and bad layout types or layouts are refused. The field
 * initializers give each test a fresh diagram and layout.
 */
package ilog.views.eclipse.graphlayout.edit.commands;

import static ilog.views.eclipse.graphlayout.edit.TestDiagram.assertRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import ilog.views.eclipse.graphlayout.edit.TestDiagram.TestLayout;
import ilog.views.eclipse.graphlayout.edit.TestDiagram;
import ilog.views.eclipse.graphlayout.edit.example.LayoutEditExample.AnnealingLabelLayout;
import ilog.views.eclipse.graphlayout.edit.requests.LayoutEditRequestConstants;
import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;

import java.beans.PropertyDescriptor;

import org.eclipse.gef.commands.Command;
import org.junit.Test;

public class LayoutCommandsTest
{
	private final TestDiagram diagram = new TestDiagram();
	private final TestLayout layout = new TestLayout();

	/**
	 * Builds a graph layout property request for TestLayout. A local property gets a descriptor
	 * with null read and write method names, since getWeight and setWeight take a node and fail
	 * the plain bean check. The descriptor's "local" value is what isLocalProperty reports, as the
	 * asserts below check.
	 */
	private SetLayoutPropertyRequest request(String name, boolean local) throws Exception
	{
		PropertyDescriptor descriptor = local
			? new PropertyDescriptor(name, TestLayout.class, null, null)
			: new PropertyDescriptor(name, TestLayout.class);
		descriptor.setValue("local", local);
		return new SetLayoutPropertyRequest(LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT_PROPERTY,
			TestLayout.class, descriptor);
	}

	@Test
	public void setsGlobalAndLocalLayoutPropertiesByRequestWithUndoAndRedo() throws Exception
	{
		// The layout goes straight into the source, not through a command, so undo later stops at
		// spacing 10 instead of clearing the layout.
		diagram.grapher.source.setGraphLayout(layout);
		SetLayoutPropertyRequest spacing = request("spacing", false);
		spacing.setValue(40);
		SetLayoutPropertyRequest weight = request("weight", true);
		weight.setValue(5);
		assertFalse(spacing.isLocalProperty());
		assertTrue(weight.isLocalProperty());

		Command command = diagram.grapher.getCommand(spacing);
		assertTrue(command instanceof SetLayoutPropertyBasicCommand);
		diagram.stack.execute(command);
		// The local weight request goes to the node, not the grapher, so only node A changes and
		// node B keeps the default weight 1.
		diagram.stack.execute(diagram.node.getCommand(weight));
		assertEquals(40, layout.getSpacing());
		assertEquals(5, layout.getWeight("node A"));
		assertEquals(1, layout.getWeight("node B"));

		// Undos run in reverse: the first sets node A's weight back to 1, the second restores
		// spacing 10, and the two redos reapply both.
		diagram.stack.undo();
		assertEquals(1, layout.getWeight("node A"));
		diagram.stack.undo();
		assertEquals(10, layout.getSpacing());
		diagram.stack.redo();
		diagram.stack.redo();
		assertEquals(40, layout.getSpacing());
		assertEquals(5, layout.getWeight("node A"));
	}

	@Test
	public void aPropertyThatCannotBeReadIsLoggedAndRethrown() throws Exception
	{
		// The getter throws, so reading the current spacing fails when the command executes.
		diagram.grapher.source.setGraphLayout(new TestLayout()
		{
			@Override
			public int getSpacing()
			{
				throw new IllegalStateException("not laid out");
			}
		});
		SetLayoutPropertyRequest spacing = request("spacing", false);
		spacing.setValue(40);
		final Command command = diagram.grapher.getCommand(spacing);
		// Executed directly, outside the stack, so the exception reaches the catch while
		// standardError collects what is logged meanwhile.
		String log = TestDiagram.standardError(() -> {
			try
			{
				command.execute();
				fail();
			}
			catch (RuntimeException e)
			{
				assertEquals("The value of the layout property spacing cannot be read.", e.getMessage());
			}
		});
		// The log carries the error code 130 and the trace of the getter's exception with its
		// message.
		assertTrue(log, log.contains(" 130: "));
		assertTrue(log, log.contains("IllegalStateException: not laid out"));
	}

	@Test
	public void aFailureInsideSetLayoutIsLoggedNotThrown()
	{
		// Built from the viewer and the grapher's model for layout type 0. Removing the model from
		// the registry afterwards leaves the command unable to find the part when it runs.
		SetLayoutBasicCommand command = new SetLayoutBasicCommand(diagram.viewer, diagram.grapher.getModel(), 0);
		command.setLayout(layout);
		diagram.viewer.getEditPartRegistry().remove(diagram.grapher.getModel());

		// execute must return normally, with the NullPointerException showing up only in the log,
		// under code 129.
		String log = TestDiagram.standardError(command::execute);
		assertTrue(log, log.contains(" 129: "));
		assertTrue(log, log.contains("NullPointerException"));
	}

	@Test
	public void commandsRefuseWrongLayoutTypesAndWrongLayouts()
	{
		// Layout types run from 0 to 2, so 3 and -1 are refused. The layout must fit its type,
		// type 1 taking graph layouts and type 2 label layouts. A node's model has no layout
		// source, so a command for it is refused too.
		assertRefused("The layout type must be 0 (graph), 1 (link) or 2 (label).",
			() -> new SetLayoutBasicCommand(diagram.grapher, 3));
		assertRefused("The layout type must be 0 (graph), 1 (link) or 2 (label).",
			() -> new SetLayoutPropertyBasicCommand(diagram.grapher, TestLayout.class, null, -1));
		assertRefused("The layout is not a graph layout.",
			() -> new SetLayoutBasicCommand(diagram.grapher.source, 1).setLayout(new AnnealingLabelLayout()));
		assertRefused("The layout is not a label layout.",
			() -> new SetLayoutBasicCommand(diagram.grapher.source, 2).setLayout(layout));
		assertRefused("The model object is not referenced by a layout source.",
			() -> new SetLayoutBasicCommand(diagram.viewer, diagram.node.getModel(), 0));
	}
}
