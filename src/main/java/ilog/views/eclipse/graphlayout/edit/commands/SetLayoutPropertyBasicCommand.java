package ilog.views.eclipse.graphlayout.edit.commands;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditPlugin;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditStatusCodes;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.osgi.util.NLS;

/**
 * Class modifying a property of a graph, link or label layout.
 * <p>
 * Layout types: 0 for the graph layout, 1 for the link layout,
 * 2 for the label layout.
 *
 */
public class SetLayoutPropertyBasicCommand extends Command
{
	/** Viewer where the edit part belongs to. It is a fixed attribute of the class. */
	private EditPartViewer viewer;
	/** Model object whose the associated layout is to be changed. It is a fixed attribute of the class. */
	private Object modelObj;
	/** Class of requested layout. */
	private Class<?> layoutClass;
	/** Property descriptor. It is a fixed attribute of the class. */
	private PropertyDescriptor propertyDescriptor;
	/** Type of layout (0: graph layout, 1: link layout, 2: label layout). It is a fixed attribute of the class. */
	private int layoutType;
	/** Old value. */
	private Object oldValue;
	/** Value. */
	private Object value;

	/**
	 * Constructor.
	 *
	 * @param part associated edit part on which the layout is set
	 * @param layoutType type of layout: 0 for the graph layout, 
	 * 1 for the link layout, 2 for the label layout
	 *
	 * @throws IllegalArgumentException is thrown when
	 *  <ul>
	 *  	<li>if the <code>layoutType</code> value is not correct,</li>
	 *		<li>if the <code>viewer</code> returned by <code>part.getViewer()</code> is <code>null</code>,</li>
	 *		<li>if the model object returned by <code>part.getModel()</code> is <code>null</code>,</li>
	 *		<li>if <code>layoutClass</code> is <code>null</code>,</li>
	 *		<li>if <code>propertyDescriptor</code> is <code>null</code>,</li>
	 *	</ul>
	 */
	public SetLayoutPropertyBasicCommand(
		GraphicalEditPart part, 
		Class<?> layoutClass, 
		PropertyDescriptor propertyDescriptor, 
		int layoutType)
	{
		// Delegates all checks to the viewer/model constructor. A null part throws
		// NullPointerException instead.
		this(part.getViewer(), part.getModel(), layoutClass, propertyDescriptor, layoutType);
	}

	/**
	 * Constructor.
	 *
	 * @param viewer the viewer associated to the edit part
	 * @param modelObj model object whose the associated layout is to be changed
	 * @param layoutType type of layout: 0 for the graph layout, 
	 * 1 for the link layout, 2 for the label layout
	 * @param layoutClass class of requested layout
	 * @param propertyDescriptor property descriptor referencing the property of 
	 * <code>layoutClass</code> that needs to be changed
	 *
	 * @throws IllegalArgumentException is thrown when
	 *  <ul>
	 *  	<li>if the <code>layoutType</code> value is not correct,</li>
	 *		<li>if <code>viewer</code> is <code>null</code>,</li>
	 *		<li>if <code>modelObj</code> is <code>null</code>,</li>
	 *		<li>if <code>layoutClass</code> is <code>null</code>,</li>
	 *		<li>if <code>propertyDescriptor</code> is <code>null</code>,</li>
	 *	</ul>
	 */
	public SetLayoutPropertyBasicCommand(
		EditPartViewer viewer, 
		Object modelObj, 
		Class<?> layoutClass, 
		PropertyDescriptor propertyDescriptor, 
		int layoutType)
	{
		// super must come first, so an invalid layout type throws from getCommandLabel before any
		// null check. Unlike SetLayoutBasicCommand, nothing here checks that the model has a
		// layout source; that only surfaces in getLayout.
		super(getCommandLabel(layoutType));

		if (viewer == null)
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_NullViewerException);
		if (modelObj == null)
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_NullModelObjectException);
		if (layoutClass == null)
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_NullLayoutClassException);
		if (propertyDescriptor == null)
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_NullPropertyDescriptorException);
		if (!isLayoutTypeCorrect(layoutType))
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_InvalidLayoutTypeException);

		this.viewer = viewer;
		this.modelObj = modelObj;
		this.layoutClass = layoutClass;
		this.propertyDescriptor = propertyDescriptor;
		this.layoutType = layoutType;
	}

	/**
	 * Helper method.
	 */
	private static String getCommandLabel(int layoutType)
	{
		switch (layoutType)
		{
			case 0:
				return GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_GraphLayoutLabel;
	
			case 1:
				return GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_LinkLayoutLabel;
	
			case 2:
				return GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_LabelLayoutLabel;
	
			default:
			{
				throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_InvalidLayoutTypeException);
			}
		}
	}

	/**
	 * Helper method.
	 */
	private boolean isLayoutTypeCorrect(int layoutType)
	{
		// The valid range is 0..2 inclusive, matching the cases in getCommandLabel.
		if ((layoutType < 0) || (layoutType > 2))
			return false;

		return true;
	}

	/**
	 * Property getter: gets viewer.
	 */
	public final EditPartViewer getViewer()
	{
		return viewer;
	}

	/**
	 * Property getter: gets the model object.
	 */
	public final Object getModelObject()
	{
		return modelObj;
	}

	/**
	 * Property getter: gets the class of requested layout.
	 */
	public Class<?> getLayoutClass()
	{
		return layoutClass;
	}

	/**
	 * Property getter: gets the property descriptor.
	 */
	public final PropertyDescriptor getPropertyDescriptor()
	{
		return propertyDescriptor;
	}

	/**
	 * Property getter: gets the layout type (0: graph layout, 1: link layout, 2: label layout).
	 */
	public final int getLayoutType()
	{
		return layoutType;
	}

	/**
	 * Property getter: gets the new property value.
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * Property setter: sets the new property value.
	 */
	public void setValue(Object value)
	{
		// The value is not checked here. A wrong type only fails when execute or redo writes it
		// through LayoutUtil.
		this.value = value;
	}

	/**
	 * Get the model's layout.
	 *
	 * @return resulting value
	 */
	protected Object getLayout()
	{
		// Retrieve layout source
		ILayoutSource layoutSource =
			LayoutUtil.getLayoutSource(
				(EditPart)getViewer().getEditPartRegistry().get(getModelObject()),
				getPropertyDescriptor());
		// The source is resolved from the model's edit part and the descriptor. It is looked up
		// again on every read and write, never cached.
		if (layoutSource == null)
			throw new RuntimeException(
				GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_NullLayoutSourceException);

		Object layout = null;
		// Any type other than 0 or 1 reads the label layout; the constructor guarantees that is
		// type 2.
		if (getLayoutType() == 0)
			layout = layoutSource.getGraphLayout();
		else if (getLayoutType() == 1)
			layout = layoutSource.getLinkLayout();
		else
			layout = layoutSource.getLabelLayout();
		return layout;
	}

	/**
	 * Helper method to get property value.
	 *
	 * @return resulting value
	 */
	protected Object getPropertyValue()
	{
		// The registry is keyed by model object and yields null when no edit part is registered
		// for it. The part is passed on unchecked.
		EditPart part =
			(EditPart)getViewer().getEditPartRegistry().get(getModelObject());
		try
		{
			return LayoutUtil.getPropertyValue(
				getLayout(), getPropertyDescriptor(), part);
		}
		catch (Throwable e)
		{
			// The failure is logged and then rethrown wrapped with the same message, so execute
			// stops before any value is written.
			String message =
				NLS.bind(
					GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_GetPropertyValueException,
					getPropertyDescriptor().getName());
			handleException(e, message);
			throw new RuntimeException(message, e);
		}
	}

	/**
	 * Helper method to set property value.
	 *
	 * @param propertyValue property value
	 */
	private void setPropertyValue(Object propertyValue)
	{
		EditPart part =
			(EditPart)getViewer().getEditPartRegistry().get(getModelObject());
		try
		{
			LayoutUtil.setPropertyValue(
				getLayout(), getPropertyDescriptor(), part, propertyValue);
		}
		catch (Throwable e)
		{
			// The failure is logged and rethrown wrapped. If this happens in execute, oldValue is
			// already updated while the property keeps its prior value.
			String message =
				NLS.bind(
					GraphLayoutEditMessages.SetLayoutPropertyBasicCommand_SetPropertyExceptionMessage,
					getPropertyDescriptor().getName());
			handleException(e, message);
			throw new RuntimeException(message, e);
		}
	}

	/**
	 * Helper method.
	 */
	private void handleException(Throwable e, String message)
	{
		assert(e != null);
		assert(message != null);

		// Extracts original cause from the InvocationTargetException if needed
		Throwable cause = e;
		// Reflective property access wraps the real error in InvocationTargetException, so the
		// target is logged as the cause, under the message that names the property.
		if (e instanceof InvocationTargetException)
			cause = ((InvocationTargetException)e).getTargetException();

		Log.error(
			GraphLayoutEditPlugin.getDefault(),
			GraphLayoutEditStatusCodes.ERROR_SET_LAYOUT_PROPERTY_BASIC_COMMAND_EXCEPTION,
			message, cause);
	}

	/**
	 * Executes the command.
	 */
	public void execute()
	{
		// Retains old value to support undo
		oldValue = getPropertyValue();
		// Runs only after the old value was read successfully. If that read throws, nothing is
		// written and oldValue keeps its previous content.
		setPropertyValue(getValue());
	}

	/**
	 * Redoes the command.
	 */
	public void redo()
	{
		// Resets the property with the current value
		setPropertyValue(getValue());
	}

	/**
	 * Undoes the command.
	 */
	public void undo()
	{
		// Restores the old value
		setPropertyValue(oldValue);
	}
}
