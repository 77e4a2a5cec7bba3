package ilog.views.eclipse.graphlayout.edit.requests;

import org.eclipse.gef.Request;

/**
 * A GEF request to set a layout object in the layout source.
 * 
 *
 */
public abstract class SetLayoutRequest extends Request {
	/**
	 * The layout object to be edited.
	 */
	private Object layout;

	/**
	 * Constructor.
	 * @param type The request type.
	 */
	public SetLayoutRequest(Object type) {
		// The layout starts as null until setLayout is called.
		super(type);
	}
	
	/**
	 * Getter of layout.
	 * @return The layout to be edited.
	 */
	public Object getLayout() {
		return layout;
	}

	/**
	 * Setter of layout.
	 * @param layout The layout to set.
	 */
	public void setLayout(Object layout) {
		// No type check here. Subclasses override this to restrict the accepted type, which keeps
		// their getLayout casts valid.
		this.layout = layout;
	}	
}
