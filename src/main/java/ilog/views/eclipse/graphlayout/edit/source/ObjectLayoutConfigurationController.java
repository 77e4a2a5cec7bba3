package ilog.views.eclipse.graphlayout.edit.source;

import ilog.views.eclipse.graphlayout.GraphLayoutPlugin;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditPlugin;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditStatusCodes;
import ilog.views.eclipse.graphlayout.events.InitializationEvent;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.persistence.ILayoutPersistentConfigurationProvider;
import ilog.views.eclipse.graphlayout.source.IInitializationListener;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.ui.IEditorPart;

/**
 * An abstract class for listening to layout source initialization.
 * 
 *
 */
public abstract class ObjectLayoutConfigurationController implements
		IInitializationListener {
	/**
	 * The current edit part of which the figure displays the result of the
	 * layout (node, connection or label).
	 */
	private GraphicalEditPart editPart;

	/**
	 * Initialization status.
	 */
	private boolean initialized = false;

	/**
	 * Constructor.
	 * 
	 * @param editPart
	 *            The edit part.
	 */
	public ObjectLayoutConfigurationController(GraphicalEditPart editPart) {
		// Rejected before anything else, because the steps below resolve the layout source through
		// this edit part.
		if (editPart == null) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.ObjectLayoutConfigurationController_NullEditPartException);
		}

		this.editPart = editPart;
		
		// register initialization listener
		setInitialized(false);
		// When the source is already initialized, no event will arrive, so the flag is set now.
		// Otherwise the flag waits for layoutSourceInitialized; without a source it stays false.
		// This runs inside the constructor, so any override of getLayoutSource runs before
		// subclass fields are initialized.
		ILayoutSource topLevelLayoutSource = getTopLevelLayoutSource();
		if (topLevelLayoutSource != null && !topLevelLayoutSource.isInitialized()) {
			topLevelLayoutSource.addInitializationListener(this);
		} else if (topLevelLayoutSource != null) {
			setInitialized(true);
		}
	}

	/**
	 * Getter of editPart.
	 * 
	 * @return the editPart
	 */
	public final GraphicalEditPart getEditPart() {
		return editPart;
	}

	/**
	 * Getter of initialized.
	 * 
	 * @return initialization status
	 */
	protected final boolean isInitialized() {
		return initialized;
	}

	/**
	 * Setter of initialized.
	 * 
	 * @param initialized
	 *            initialization status
	 */
	private void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/**
	 * Gets the editor part.
	 * 
	 * @return The editor part.
	 */
	protected IEditorPart getEditorPart() {
		// The editor part can only be obtained from a DefaultEditDomain. Any other domain, or a
		// null editor part, throws IllegalArgumentException.
		EditDomain editDomain = getEditPart().getViewer().getEditDomain();
		if (editDomain instanceof DefaultEditDomain) {
			IEditorPart editorPart = ((DefaultEditDomain) editDomain)
					.getEditorPart();
			if (editorPart != null) {
				return editorPart;
			}
		}
		throw new IllegalArgumentException(
				GraphLayoutEditMessages.ObjectLayoutConfigurationController_EditorPartRetrievalException);
	}

	/**
	 * Gets the editor persistent configuration provider.
	 * 
	 * @return the configuration provider.
	 */
	protected final ILayoutPersistentConfigurationProvider getPersistentConfigurationProvider() {
		return GraphLayoutPlugin.getDefault().getPersistentConfigurationProvider(
				getEditorPart());
	}

	/**
	 * Disposes this controller.
	 */
	public void dispose() {
		// A controller still waiting for its source stops listening; isInitialized returns false
		// afterward.
		if (!isInitialized()) {
			ILayoutSource topLevelLayoutSource = getTopLevelLayoutSource();
			if (topLevelLayoutSource != null) {
				topLevelLayoutSource.removeInitializationListener(this);
			}
		}
		setInitialized(false);
	}

	/**
	 * Gets the current layout source.
	 * 
	 * @return The current layout source.
	 */
	protected ILayoutSource getLayoutSource() {
		// Checked in order: node, then connection, then label. An edit part matching none of them
		// throws.
		if (LayoutUtil.isNode(getEditPart())) {
			return LayoutUtil
					.getLayoutSourceFromNode((NodeEditPart) (getEditPart()));
		} else if (LayoutUtil.isConnection(getEditPart())) {
			return LayoutUtil
					.getLayoutSourceFromConnection((ConnectionEditPart) (getEditPart()));
		} else if (LayoutUtil.isLabel(getEditPart())) {
			return LayoutUtil
					.getLayoutSourceFromLabel((ILabelEditPart) (getEditPart()));
		} else {
			throw new RuntimeException(
					GraphLayoutEditMessages.ObjectLayoutConfigurationController_LayoutSourceRetrievalException);
		}
	}

	/**
	 * Gets the top-level layout source.
	 * 
	 * @return The top level layout source.
	 */
	protected ILayoutSource getTopLevelLayoutSource() {
		// Any Throwable is logged and turned into null, so callers must handle a null source.
		try {
			ILayoutSource source = getLayoutSource();
			if (source == null) {
				return null;
			}
			if (source.isTopLevel()) {
				return source;
			} else {
				// A nested source is resolved to the top-level source reached from its own edit
				// part.
				return LayoutUtil.getTopLevelLayoutSource(source.getEditPart());
			}
		} catch (Throwable exception) {
			handleException(exception,
					exception.getLocalizedMessage());
			return null;
		}
	}

	/**
	 * Updates the layout.
	 */
	public abstract void updateLayout();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ilog.views.eclipse.graphlayout.source.IInitializationListener#layoutSourceInitialized
	 * (ilog.views.eclipse.graphlayout.events.InitializationEvent)
	 */
	public void layoutSourceInitialized(InitializationEvent event) {
		final ILayoutSource topLevelLayoutSource = getTopLevelLayoutSource();
		// With a null source, the listener stays registered and the flag stays false. The listener
		// is removed before updateLayout, so a successful event triggers the update once.
		if (topLevelLayoutSource != null) {
			topLevelLayoutSource.removeInitializationListener(this);
			setInitialized(true);
			updateLayout();
		}
	}

	/**
	 * Logs the exception, unwrapping the target of an invocation target
	 * exception cause if there is one.
	 * 
	 * @param exception
	 *            The exception.
	 * @param errorMessage
	 *            The error message.
	 */
	protected final void handleException(Throwable exception, String errorMessage) {
		// These checks run only when assertions are enabled.
		assert exception != null;
		assert errorMessage != null;

		// Only the direct cause is examined. If it is an InvocationTargetException, its target is
		// logged; otherwise the given exception itself is logged, not its cause.
		Throwable cause = exception.getCause();
		Throwable causeByInvocationTarget;
		if (cause instanceof InvocationTargetException) {
			causeByInvocationTarget = ((InvocationTargetException) cause).getTargetException();
		} else {
			causeByInvocationTarget = exception;
		}

		Log.error(GraphLayoutEditPlugin.getDefault(), //
				GraphLayoutEditStatusCodes.ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_CONFIGURATION_CONTROLLER,
				errorMessage,
				causeByInvocationTarget);
	}
}
