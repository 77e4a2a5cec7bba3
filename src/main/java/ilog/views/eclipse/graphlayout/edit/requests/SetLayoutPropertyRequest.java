package ilog.views.eclipse.graphlayout.edit.requests;

import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.beans.PropertyDescriptor;

import org.eclipse.gef.Request;

/**
 * A GEF request to set a layout object property.
 * 
 *
 */
public class SetLayoutPropertyRequest extends Request {
	/**
	 * The layout class.
	 */
	private Class<?> layoutClass;
	/**
	 * The property to be modified.
	 */
	private PropertyDescriptor propertyDescriptor;
	/**
	 * The new value of the property.
	 */
	private Object value;

	/**
	 * Constructor.
	 * @param type The request type.
	 */
	public SetLayoutPropertyRequest(Object type) {
		super(type);
		// The type must be a String or the cast throws ClassCastException. Null or any other
		// string fails the check. The superclass call has to come first, so the type is stored
		// before it is validated.
		if (!isTypeCorrect((String) type)) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutPropertyRequest_InvalidRequestTypeException);
		}
	}

	/**
	 * @param type The request type.
	 * @param layoutClass The layout class.
	 * @param descriptor The property descriptor.
	 */
	public SetLayoutPropertyRequest(Object type, Class<?> layoutClass, PropertyDescriptor descriptor) {
		// Unlike the one-argument form, this also requires a non-null class and descriptor. The
		// value stays null until setValue is called.
		super(type);
		if (!isTypeCorrect((String) type)) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutPropertyRequest_InvalidRequestTypeException);
		}
		setLayoutClass(layoutClass);
		setPropertyDescriptor(descriptor);
	}

	/**
	 * Checks the request type.
	 * @param type The request type.
	 * @return {@code true} if the request type is correct, {@code false} otherwise.
	 */
	private boolean isTypeCorrect(String type) {
		// Only the three property request types are accepted. The set-layout and
		// clear-configuration types are rejected.
		if (!LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT_PROPERTY.equals(type)
				&& !LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT_PROPERTY.equals(type)
				&& !LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT_PROPERTY.equals(type)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Getter of layoutClass.
	 * @return the layoutClass
	 */
	public Class<?> getLayoutClass() {
		return layoutClass;
	}

	/**
	 * Setter of layoutClass.
	 * @param layoutClass the layoutClass to set
	 */
	public void setLayoutClass(Class<?> layoutClass) {
		if (layoutClass == null) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutPropertyRequest_NullLayoutClassException);
		}
		
		this.layoutClass = layoutClass;
	}

	/**
	 * Getter of propertyDescriptor.
	 * @return the propertyDescriptor
	 */
	public PropertyDescriptor getPropertyDescriptor() {
		return propertyDescriptor;
	}

	/**
	 * Setter of propertyDescriptor.
	 * @param propertyDescriptor the propertyDescriptor to set
	 */
	public void setPropertyDescriptor(PropertyDescriptor propertyDescriptor) {
		if (propertyDescriptor == null) {
			throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutPropertyRequest_NullPropertyDescriptorException);
		}
		
		this.propertyDescriptor = propertyDescriptor;
	}

	/**
	 * Getter of value.
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Setter of value.
	 * @param value the value to set
	 */
	public void setValue(Object value) {
		// No check: null is a valid new value.
		this.value = value;
	}

	/**
	 * Checks if this property is local (and not global).
	 * @return {@code true} if it is local, {@code false} if it is global.
	 */
	public final boolean isLocalProperty() {
		// With the one-argument constructor, the descriptor stays null until setPropertyDescriptor
		// is called.
		return LayoutUtil.isLocalProperty(getPropertyDescriptor());
	}

	/**
	 * Getter of the layout type.
	 * @return the layout type: 0 for graph, 1 for link, 2 for label layout
	 */
	public final int getLayoutType() {
		// Uses the same numbering that ClearLayoutLocalConfigurationRequest accepts. The throw
		// below is reached only if the type was changed after construction, for example through
		// setType.
		if (LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT_PROPERTY.equals(getType())) {
			return 0;
		} else if (LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT_PROPERTY.equals(getType())) {
			return 1;
		} else if (LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT_PROPERTY.equals(getType())) {
			return 2;
		}
		throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutPropertyRequest_InvalidRequestTypeException);
	}
}
