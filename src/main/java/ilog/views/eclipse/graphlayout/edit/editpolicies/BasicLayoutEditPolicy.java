package ilog.views.eclipse.graphlayout.edit.editpolicies;

import ilog.views.eclipse.graphlayout.edit.commands.SetLayoutBasicCommand;
import ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;

import java.util.Set;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;

/**
 * This is the basic layout edit policy. For the host, a {@link SetLayoutBasicCommand} is returned
 * for graph, link and label layouts.
 * This layout edit policy only sets the references to the new layouts in the model.
 *
 */
public class BasicLayoutEditPolicy extends AbstractLayoutEditPolicy {

  @Override
  protected Command getSetGraphLayoutCommand(SetGraphLayoutRequest request) {
    // The code 0 selects graph layout, matching getLayoutType in the base class. The new layout is
    // set after construction.
    SetLayoutBasicCommand command = new SetLayoutBasicCommand(getHost().getViewer(), 
        getHost().getModel(), 0);
    command.setLayout(request.getLayout());
    return command;
  }

  @Override
  protected Set<NodeEditPart> getHostChildNodes() {
    // Returning null for both nodes and connections makes the base class skip clearing for graph
    // and link layouts, so only the layout reference changes.
    return null;
  }

  @Override
  protected Set<ConnectionEditPart> getHostChildConnections() {
    return null;
  }

  @Override
  protected Set<ILabelEditPart> getHostChildLabels() {
    // Null here also skips clearing for label layouts.
    return null;
  }

  @Override
  protected Command getSetLinkLayoutCommand(SetLinkLayoutRequest request) {
    // The code 1 selects link layout.
    SetLayoutBasicCommand command = new SetLayoutBasicCommand(getHost().getViewer(),
        getHost().getModel(), 1);
    command.setLayout(request.getLayout());
    return command;
  }

  @Override
  protected Command getSetLabelLayoutCommand(SetLabelLayoutRequest request) {
    // The code 2 selects label layout.
    SetLayoutBasicCommand command = new SetLayoutBasicCommand(getHost().getViewer(),
        getHost().getModel(), 2);
    command.setLayout(request.getLayout());
    return command;
  }
}
