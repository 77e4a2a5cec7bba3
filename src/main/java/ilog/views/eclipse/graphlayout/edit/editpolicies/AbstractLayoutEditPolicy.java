package ilog.views.eclipse.graphlayout.edit.editpolicies;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditPlugin;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditStatusCodes;
import ilog.views.eclipse.graphlayout.edit.requests.ClearLayoutLocalConfigurationRequest;
import ilog.views.eclipse.graphlayout.edit.requests.LayoutEditRequestConstants;
import ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Base class for graph layout edit policies, that handle 
 * {@link ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest SetGraphLayoutRequest},
 * {@link ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest SetLinkLayoutRequest}
 * and
 * {@link ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest SetLabelLayoutRequest}.
 * 
 */
public abstract class AbstractLayoutEditPolicy extends AbstractEditPolicy {

	public AbstractLayoutEditPolicy() {
		super();
	}
	
	/**
	 * Returns default graph layout edit command.
	 * 
	 * @param request
	 *            the request information for changing graph layouts
	 * @return default graph layout edit command 
	 */
	@Override
	public Command getCommand(Request request) {
		// The type string is checked first. A request with a matching type but the wrong class
		// throws here instead of falling through to the superclass.
		if (LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT.equals(request.getType())) {
			if (request instanceof SetGraphLayoutRequest)
				return getCommand((SetGraphLayoutRequest)request, 
						getSetGraphLayoutCommand((SetGraphLayoutRequest) request));
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_NotSetGraphLayoutRequestException);
		}

		if (LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT.equals(request.getType())) {
			if (request instanceof SetLinkLayoutRequest)
				return getCommand((SetLinkLayoutRequest)request, 
						getSetLinkLayoutCommand((SetLinkLayoutRequest) request));
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_NotSetLinkLayoutRequestException);
		}

		if (LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT.equals(request.getType())) {
			if (request instanceof SetLabelLayoutRequest)
				return getCommand((SetLabelLayoutRequest)request, 
						getSetLabelLayoutCommand((SetLabelLayoutRequest) request));
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_NotSetLabelLayoutRequestException);
		}
		// Any type other than the three layout types is left to the superclass.
		return super.getCommand(request);
	}

	/**
	 * Returns a compound command, that clears all local layout configurations
	 * and then executes the provided command. If the provided command is
	 * <code>null</code> or the host has no layout source, an error is logged
	 * and <code>null</code> is returned.
	 * 
	 * @param request
	 *            request that contains information to be applied
	 * @param command
	 *            layout command to add as the last element in the compound
	 *            command
	 * @return layout command
	 */
	private Command getCommand(SetLayoutRequest request, Command command) {
		// A subclass may return null for the layout command. That is logged and null is returned,
		// so no compound command wraps a null.
		if (command == null) {
			Log.error(GraphLayoutEditPlugin.getDefault(),
					GraphLayoutEditStatusCodes.ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_NULL_COMMAND,
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_NullCommandException);
			return null;
		}
		// The cast relies on activate() having rejected any host that is not an IGrapherEditPart.
		// A host without a layout source refuses every layout change.
		if (LayoutUtil.getLayoutSource((IGrapherEditPart) getHost()) == null) {
			Log.error(GraphLayoutEditPlugin.getDefault(),
					GraphLayoutEditStatusCodes.ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_NO_LAYOUT_SOURCE,
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_NoLayoutSourceException);
			return null;
		}
		// The compound takes the layout command's label, so undo and redo show the same name as
		// the layout change.
		CompoundCommand compoundCommand = new CompoundCommand(command.getLabel());
		// The clear command is added before the layout command. CompoundCommand executes in
		// insertion order, so local configurations are cleared before the new layout is set.
		Command clearCommand = getClearCommand(request);
		// A null clear command is skipped. The compound then holds only the layout command.
		if (clearCommand != null)
			compoundCommand.add(clearCommand);
		compoundCommand.add(command);
		return compoundCommand;
	}

	/**
	 * Returns a command that clears all local layout configurations. The
	 * child edit parts are asked for their commands with a
	 * {@link ClearLayoutLocalConfigurationRequest}.
	 * 
	 * @param request
	 *            request that contains information to be applied
	 * @return clear command that clears all local layout configurations, or
	 *         <code>null</code> if there is nothing to clear
	 */
	private Command getClearCommand(SetLayoutRequest request) {
		// getLayoutType would also reject a null request, but with an exception instead of an
		// assertion.
		assert request != null;

		// create request to instantiate clear command for children
		ClearLayoutLocalConfigurationRequest clearCommandRequest =
			new ClearLayoutLocalConfigurationRequest(getLayoutType(request));

		// create set of layout configurations manager from children
		Set<GraphicalEditPart> layoutConfigManagerSet = new HashSet<GraphicalEditPart>();
		// Label layouts clear only the label children. Graph and link layouts both clear nodes and
		// connections alike.
		if (!LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT.equals(request.getType())) {
			Set<NodeEditPart> nodeEditPartSet = getHostChildNodes();
			Set<ConnectionEditPart> connectionEditPartSet = getHostChildConnections();
			// Null from both getters means there are no children or they are unsupported, so there
			// is nothing to clear. Null from only one of them still clears the other set.
			if (nodeEditPartSet == null && connectionEditPartSet == null) {
				return null;
			}
			
			// The HashSet merges both sets, so a part returned by both getters is asked only once.
			if (nodeEditPartSet != null)
				layoutConfigManagerSet.addAll(nodeEditPartSet);
			if (connectionEditPartSet != null)
				layoutConfigManagerSet.addAll(connectionEditPartSet);

		} else {
			Set<ILabelEditPart> labelEditPartSet = getHostChildLabels();
			if (labelEditPartSet == null)
				return null;
			else
				layoutConfigManagerSet.addAll(labelEditPartSet);
		}

		// get clear commands from childrens and add it to compound command
		if (layoutConfigManagerSet.size() > 0) {
			CompoundCommand clearCommand = new CompoundCommand();
			// HashSet iteration order is unspecified, so the order of the child clear commands is
			// not fixed.
			for (GraphicalEditPart editPart : layoutConfigManagerSet) {
				// Children that return null, for example a child with no policy for this request,
				// contribute nothing.
				Command command = editPart.getCommand(clearCommandRequest);
				if (command != null)
					clearCommand.add(command);
			}
			// Null is returned instead of an empty compound, so the caller adds no clear step.
			if (clearCommand.isEmpty())
				return null;
			else
				return clearCommand;
		} else
			return null;
	}

	/**
	 * Maps the request type to the layout type: 0 for graph layout, 1 for
	 * link layout, 2 for label layout and -1 if the type is not recognized.
	 */
	private int getLayoutType(SetLayoutRequest request) {
		// The initial value is always overwritten below.
		int layoutType = 0;
		if (request == null)
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_NullRequestException);
		if (LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT.equals(request.getType()))
			layoutType = 0;
		else if (LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT.equals(request.getType()))
			layoutType = 1;
		else if (LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT.equals(request.getType()))
			layoutType = 2;
		else {
			// Unrecognized types are logged and mapped to -1 rather than thrown. The codes 0, 1
			// and 2 match the last argument that BasicLayoutEditPolicy passes to
			// SetLayoutBasicCommand.
			layoutType = -1;
			Log.error(GraphLayoutEditPlugin.getDefault(),
					GraphLayoutEditStatusCodes.ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_UNKNOWN_REQUEST,
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_UnrecognizedRequestException);

		}
		return layoutType;
	}

	/**
	 * Returns command that will set graph layout for given request.
	 * 
	 * @param request
	 *            request that gives information about layout to set
	 * @return command that will set graph layout for given request
	 */
	abstract protected Command getSetGraphLayoutCommand(SetGraphLayoutRequest request);

	/**
	 * Returns command that will set link layout for given request.
	 * 
	 * @param request
	 *            request that gives information about layout to set
	 * @return command that will set link layout for given request
	 */
	abstract protected Command getSetLinkLayoutCommand(SetLinkLayoutRequest request);
	
	/**
	 * Returns command that will set label layout for given request.
	 * 
	 * @param request
	 *            request that gives information about label layout to set
	 * @return command that will set label layout for given request
	 */
	abstract protected Command getSetLabelLayoutCommand(SetLabelLayoutRequest request);

	/**
	 * Returns true if provided request is a graph layout edit request, a link
	 * layout edit request or a label layout edit request.
	 * 
	 * @param request
	 *            request to check for graph layout edition, should not be
	 *            <code>null</code>
	 * @return true if provided request is a graph, link or label layout edit
	 *         request
	 */
	public boolean understandsRequest(Request request) {
		// The request must not be null, or getType() throws. The types listed here must stay the
		// same as those handled in getCommand.
		return (LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT.equals(request.getType())
				|| LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT.equals(request.getType())
				|| LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT.equals(request.getType()));
	}

	@Override
	public void activate() {
		super.activate();
		// This check makes every later cast of getHost() to IGrapherEditPart valid. A wrong host
		// fails only after super.activate() has run.
		if (!(getHost() instanceof IGrapherEditPart))
			throw new RuntimeException(
					GraphLayoutEditMessages.AbstractLayoutEditPolicy_NotIGrapherEditPartException);
	}

	/**
	 * Gets the edit parts of the nodes contained in the host.
	 * 
	 * @return the edit parts of the nodes contained in the host, or
	 *         <code>null</code> if there are no children or if not supported
	 */
	protected abstract Set<NodeEditPart> getHostChildNodes();

	/**
	 * Gets the edit parts of the links contained in the host.
	 * 
	 * @return the edit parts of the links contained in the host, or
	 *         <code>null</code> if there are no children or if not supported
	 */
	protected abstract Set<ConnectionEditPart> getHostChildConnections();

	/**
	 * Gets the edit parts of the labels contained in the host.
	 * 
	 * @return the edit parts of the labels contained in the host, or
	 *         <code>null</code> if there are no children or if not supported
	 */
	protected abstract Set<ILabelEditPart> getHostChildLabels();

}
