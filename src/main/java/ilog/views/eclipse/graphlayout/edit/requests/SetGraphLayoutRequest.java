package ilog.views.eclipse.graphlayout.edit.requests;

import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

/**
 * Request used to set a graph layout in the layout provider. 
 * <p>
 * A request of this type should have the request type "set graph layout".
 *
 */
public class SetGraphLayoutRequest extends SetLayoutRequest {
	/**
	 * Constructor.
	 */
	public SetGraphLayoutRequest() {
		super(LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT);
	}
	
	/**
	 * The cast always succeeds because the overridden setLayout stores only null or an
	 * IlvGraphLayout.
	 */
	@Override
	public IlvGraphLayout getLayout() {
		return (IlvGraphLayout) super.getLayout();
	}

	@Override
	public void setLayout(Object layout) {
		// Null is accepted and clears the layout; any other type is rejected here.
		if (layout != null && !(layout instanceof IlvGraphLayout)) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetGraphLayoutRequest_NotIlvGraphLayoutException);
		}
		
		super.setLayout(layout);
	}	
}
