package ilog.views.eclipse.graphlayout.edit.requests;

import ilog.views.eclipse.graphlayout.GraphLayoutMessages;

import org.eclipse.gef.Request;
import org.eclipse.osgi.util.NLS;

/**
 * A GEF request to clear a layout configuration.
 * 
 *
 */
public class ClearLayoutLocalConfigurationRequest extends Request {
	/**
	 * Layout type.
	 */
	private int layoutType;

	/**
	 * Default Constructor.
	 */
	public ClearLayoutLocalConfigurationRequest() {
		// Delegates with -1 so the no-argument form goes through the same validation as an
		// explicit layout type.
		this(-1);
	}
	
	/**
	 * Constructor.
	 * @param layoutType layout type
	 */
	public ClearLayoutLocalConfigurationRequest(int layoutType) {
		super(LayoutEditRequestConstants.REQ_CLEAR_LAYOUT_LOCAL_CONFIGURATION);
		
		// Only -1, 0, 1 and 2 pass; any other value throws before the field is set, so
		// getLayoutType never returns anything else.
		if (!isLayoutTypeCorrect(layoutType)) {
			throw new IllegalArgumentException(
					NLS.bind(GraphLayoutMessages.ClearLayoutObjectConfigurationRequest_InvalidLayoutTypeException, layoutType));
		}			
		this.layoutType = layoutType;
	}

	/**
	 * Checks the layout type.
	 * @param layoutType layout type
	 * @return {@code true} if the type is correct, {@code false} otherwise
	 */
	private boolean isLayoutTypeCorrect(int layoutType) {
		// -1 is the default type; 0, 1 and 2 are graph, link and label layouts
		switch (layoutType) {
		case 0:
		case 2:
		case 1:
		case -1:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Getter of the layout type.
	 * @return the layout type
	 */
	public final int getLayoutType() {
		return layoutType;
	}
}
