package ilog.views.eclipse.graphlayout.edit.editpolicies;

/**
 * Role identifiers for graph layout editing GEF EditPolicy's.
 * 
 */
public interface LayoutEditPolicyRoles {
	/**
	 * Name of the graph, link and label layout edit policy, that handle 
	 * {@link ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest SetGraphLayoutRequest},
	 * {@link ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest SetLinkLayoutRequest}
	 * and
	 * {@link ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest SetLabelLayoutRequest}.
	 */
	public static final String LAYOUT_EDIT_ROLE = "GraphLayoutEditPolicy";
	
	/**
	 * Name of the graph, link and label layout edit policy, 
	 * that handle {@link ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest SetLayoutPropertyRequest} and
	 * {@link ilog.views.eclipse.graphlayout.edit.requests.ClearLayoutLocalConfigurationRequest ClearLayoutLocalConfigurationRequest}.
	 */
  public static final String LAYOUT_PROPERTY_EDIT_ROLE = "GraphLayoutPropertyEditPolicy";
}
