package ilog.views.eclipse.graphlayout.edit.requests;

/**
 * Layout editing request types.
 *
 */
public interface LayoutEditRequestConstants {
	/**
	 * REQ_SET_GRAPH_LAYOUT about set graph layout.
	 */
	String REQ_SET_GRAPH_LAYOUT = "set graph layout"; //$NON-NLS-1$

	/**
	 * REQ_SET_LINK_LAYOUT about set link layout.
	 */
	String REQ_SET_LINK_LAYOUT = "set link layout"; //$NON-NLS-1$

	/**
	 * REQ_SET_LABEL_LAYOUT about set label layout.
	 */
	String REQ_SET_LABEL_LAYOUT = "set label layout"; //$NON-NLS-1$

	/**
	 * REQ_SET_GRAPH_LAYOUT_PROPERTY the request type for setting a property of the graph layout.
	 */
	String REQ_SET_GRAPH_LAYOUT_PROPERTY = "set graph layout property"; //$NON-NLS-1$

	/**
	 * REQ_SET_LINK_LAYOUT_PROPERTY the request type for setting a property of the link layout.
	 */
	String REQ_SET_LINK_LAYOUT_PROPERTY = "set link layout property"; //$NON-NLS-1$

	/**
	 * REQ_SET_LABEL_LAYOUT_PROPERTY the request type for setting a property of the label layout.
	 */
	String REQ_SET_LABEL_LAYOUT_PROPERTY = "set label layout property"; //$NON-NLS-1$

	/**
	 * Request for clearing layout configuration.
	 */
	String REQ_CLEAR_LAYOUT_LOCAL_CONFIGURATION = "clear layout local configuration"; //$NON-NLS-1$
}
