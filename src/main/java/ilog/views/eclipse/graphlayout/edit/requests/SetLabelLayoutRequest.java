package ilog.views.eclipse.graphlayout.edit.requests;

import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

/**
 * Request used to set a label layout in the layout provider. 
 * <p>
 * A request of this type should have the request type "set label layout".
 * 
 *
 */
public class SetLabelLayoutRequest extends SetLayoutRequest {
	/**
	 * Constructor.
	 */
	public SetLabelLayoutRequest() {
		super(LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT);
	}
	
	/**
	 * The cast always succeeds because the overridden setLayout stores only null or an
	 * IlvLabelLayout.
	 */
	@Override
	public IlvLabelLayout getLayout() {
		return (IlvLabelLayout) super.getLayout();
	}

	@Override
	public void setLayout(Object layout) {
		// Null is accepted and clears the layout; any non-label layout is rejected here.
		if (layout != null && !(layout instanceof IlvLabelLayout)) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLabelLayoutRequest_NotIlvLabelLayoutException);
		}
		
		super.setLayout(layout);
	}	
}
