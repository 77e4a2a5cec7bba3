/*
 * Tests the object layout configuration controller on a TestDiagram node: it counts updateLayout
 * calls, waits for its layout source to be initialized, and exposes the protected lookups of
 * editor part and persistent configuration provider.
 */
package ilog.views.eclipse.graphlayout.edit.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import ilog.views.eclipse.graphlayout.edit.TestDiagram;
import ilog.views.eclipse.graphlayout.persistence.ILayoutPersistentConfigurationProvider;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;

public class ObjectLayoutConfigurationControllerTest
{
	private final TestDiagram diagram = new TestDiagram();

	/** Counts the layout updates. */
	static class Controller extends ObjectLayoutConfigurationController
	{
		/**
		 * Incremented by each updateLayout call, so tests can read how many times the controller
		 * reacted.
		 */
		int updates;

		Controller(GraphicalEditPart editPart)
		{
			super(editPart);
		}

		@Override
		public void updateLayout()
		{
			updates++;
		}

		boolean initialized()
		{
			return isInitialized();
		}

		IEditorPart editorPart()
		{
			return getEditorPart();
		}

		ILayoutPersistentConfigurationProvider provider()
		{
			return getPersistentConfigurationProvider();
		}
	}

	@Test
	public void waitsForTheLayoutSourceAndThenUpdatesTheLayoutOnce()
	{
		Controller controller = new Controller(diagram.node);
		assertFalse(controller.initialized());
		assertEquals(0, controller.updates);

		// Initializing twice still leaves one update: the test expects the controller to react to
		// the first initialization only.
		diagram.grapher.source.initialize();
		diagram.grapher.source.initialize();
		assertTrue(controller.initialized());
		assertEquals(1, controller.updates);
		// The editor comes from the diagram's edit domain and the provider from that editor's
		// getAdapter.
		assertSame(diagram.editor, controller.editorPart());
		assertSame(diagram.provider, controller.provider());
	}

	@Test
	public void isInitializedAtOnceOnAnInitializedSource()
	{
		// On a source that is already initialized, the controller counts as initialized at once
		// and never calls updateLayout.
		diagram.grapher.source.initialize();
		Controller controller = new Controller(diagram.node);
		assertTrue(controller.initialized());
		assertEquals(0, controller.updates);
	}

	@Test
	public void refusesWhatItCannotResolve()
	{
		final Controller controller = new Controller(diagram.node);
		// A domain with a null editor makes the editor lookup throw when it is asked for, not when
		// the controller was made.
		diagram.viewer.setEditDomain(new DefaultEditDomain(null));
		try
		{
			controller.editorPart();
			fail();
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("The editor part cannot be retrieved from the edit domain.", e.getMessage());
		}

		// without a layout source the controller is made, and stays uninitialized
		final Controller[] unresolved = new Controller[1];
		// The grapher is neither node, connection nor label, so the constructor logs code 134
		// instead of throwing and the controller never becomes initialized.
		String log = TestDiagram.standardError(() -> unresolved[0] = new Controller(diagram.grapher));
		assertTrue(log, log.contains(" 134: The edit part is not a node, connection or label"));
		assertFalse(unresolved[0].initialized());
	}
}
