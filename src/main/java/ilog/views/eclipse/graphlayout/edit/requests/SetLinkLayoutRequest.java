package ilog.views.eclipse.graphlayout.edit.requests;

import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

/**
 * Request used to set a link layout in the layout provider. 
 * <p>
 * A request of this type should have the request type "set link layout".
 * 
 *
 */
public class SetLinkLayoutRequest extends SetLayoutRequest {
	/**
	 * Constructor.
	 */
	public SetLinkLayoutRequest() {
		super(LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT);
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
		// Link layouts are IlvGraphLayout instances too. Only the request type tells this request
		// apart from a graph layout request.
		if (layout != null && !(layout instanceof IlvGraphLayout)) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLinkLayoutRequest_NotIlvLinkLayoutException);
		}
		
		super.setLayout(layout);
	}	
}
