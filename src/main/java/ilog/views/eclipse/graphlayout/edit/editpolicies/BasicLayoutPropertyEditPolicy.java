/*
 * Turns layout property requests into commands on the host model: each handler builds a
 * SetLayoutPropertyBasicCommand from the host's viewer and model plus the request's layout class
 * and property descriptor, tags it with a layout kind, then loads the request's value. Clearing
 * local configuration yields no command.
 */
package ilog.views.eclipse.graphlayout.edit.editpolicies;

import ilog.views.eclipse.graphlayout.edit.commands.SetLayoutPropertyBasicCommand;
import ilog.views.eclipse.graphlayout.edit.requests.ClearLayoutLocalConfigurationRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;

import org.eclipse.gef.commands.Command;

/**
 * Basic layout property edit policy. 
 * It uses {@link SetLayoutPropertyBasicCommand} for every property to set.
 * 
 */
public class BasicLayoutPropertyEditPolicy extends AbstractLayoutPropertyEditPolicy {
  
  @Override
  protected Command getSetGraphLayoutPropertyCommand(final SetLayoutPropertyRequest request) {
    // The last argument 0 marks a graph layout, matching the 0, 1, 2 numbering for graph, link and
    // label in AbstractLayoutEditPolicy.getLayoutType.
    SetLayoutPropertyBasicCommand command = new SetLayoutPropertyBasicCommand(getHost().getViewer(), 
        getHost().getModel(), request.getLayoutClass(), request.getPropertyDescriptor(), 0);
    command.setValue(request.getValue());
    return command;
  }
  
  @Override
  protected Command getSetLinkLayoutPropertyCommand(final SetLayoutPropertyRequest request) {
    // 1 selects the link layout in that numbering.
    SetLayoutPropertyBasicCommand command = new SetLayoutPropertyBasicCommand(getHost().getViewer(), 
        getHost().getModel(), request.getLayoutClass(), request.getPropertyDescriptor(), 1);
    command.setValue(request.getValue());
    return command;
  }

  @Override
  protected Command getSetLabelLayoutPropertyCommand(
      SetLayoutPropertyRequest request) {
    // 2 selects the label layout.
    SetLayoutPropertyBasicCommand command = new SetLayoutPropertyBasicCommand(getHost().getViewer(), 
        getHost().getModel(), request.getLayoutClass(), request.getPropertyDescriptor(), 2);
    command.setValue(request.getValue());
    return command;
  }
  
  @Override
  protected Command getClearLayoutConfigurationCommand(
      ClearLayoutLocalConfigurationRequest request) {
    // A null result adds no clearing step; AbstractLayoutEditPolicy.getClearCommand skips children
    // that return null.
    return null;
  }
}
