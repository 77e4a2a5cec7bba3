/*
 * Stand-in for the graph layout plug-in, which cannot be had here: only what this project calls.
 */
package ilog.views.eclipse.graphlayout.util;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.NodeEditPart;

/**
 * Stand-in: finds the layout source of edit parts and reads and writes layout properties.
 * A grapher's source is its adapter; a node, connection or label resolves to the nearest grapher
 * above it. A property is local when its descriptor has the value "local" set to true; a local
 * property is read with <code>getX(Object)</code> and written with <code>setX(Object, value)</code>
 * on the layout, the part's model being the first argument.
 */
public final class LayoutUtil
{
	private LayoutUtil()
	{
	}

	public static ILayoutSource getLayoutSource(IGrapherEditPart part)
	{
		return part.getAdapter(ILayoutSource.class);
	}

	public static ILayoutSource getLayoutSource(EditPartViewer viewer, Object model)
	{
		Object part = viewer.getEditPartRegistry().get(model);
		return part instanceof IGrapherEditPart ? getLayoutSource((IGrapherEditPart) part) : null;
	}

	public static boolean isLayoutSource(EditPartViewer viewer, Object model)
	{
		return getLayoutSource(viewer, model) != null;
	}

	/**
	 * @return the grapher's own source for a global property, else the source of the grapher
	 *         above the part
	 */
	public static ILayoutSource getLayoutSource(EditPart part, PropertyDescriptor descriptor)
	{
		if (part instanceof IGrapherEditPart && !isLocalProperty(descriptor))
			return getLayoutSource((IGrapherEditPart) part);
		return getLayoutSourceAbove(part);
	}

	public static ILayoutSource getLayoutSourceFromNode(NodeEditPart part)
	{
		return getLayoutSourceAbove(part);
	}

	public static ILayoutSource getLayoutSourceFromConnection(ConnectionEditPart part)
	{
		return getLayoutSourceAbove(part);
	}

	public static ILayoutSource getLayoutSourceFromLabel(ILabelEditPart part)
	{
		return getLayoutSourceAbove(part);
	}

	/**
	 * @return the source of the nearest grapher above the part; a connection starts from its
	 *         source part
	 */
	private static ILayoutSource getLayoutSourceAbove(EditPart part)
	{
		EditPart parent = part instanceof ConnectionEditPart ? ((ConnectionEditPart) part).getSource() : part;
		for (parent = parent.getParent(); parent != null; parent = parent.getParent())
			if (parent instanceof IGrapherEditPart)
				return getLayoutSource((IGrapherEditPart) parent);
		return null;
	}

	/**
	 * @return the source of the outermost grapher at or above the part
	 */
	public static ILayoutSource getTopLevelLayoutSource(EditPart part)
	{
		IGrapherEditPart top = null;
		for (EditPart parent = part; parent != null; parent = parent.getParent())
			if (parent instanceof IGrapherEditPart)
				top = (IGrapherEditPart) parent;
		return top == null ? null : getLayoutSource(top);
	}

	public static boolean isNode(EditPart part)
	{
		return part instanceof NodeEditPart;
	}

	public static boolean isConnection(EditPart part)
	{
		return part instanceof ConnectionEditPart;
	}

	public static boolean isLabel(EditPart part)
	{
		return part instanceof ILabelEditPart;
	}

	public static boolean isLocalProperty(PropertyDescriptor descriptor)
	{
		return Boolean.TRUE.equals(descriptor.getValue("local"));
	}

	public static Object getPropertyValue(Object layout, PropertyDescriptor descriptor, EditPart part)
		throws Exception
	{
		if (!isLocalProperty(descriptor))
			return descriptor.getReadMethod().invoke(layout);
		return getLocalReadMethod(layout, descriptor).invoke(layout, part.getModel());
	}

	public static void setPropertyValue(Object layout, PropertyDescriptor descriptor, EditPart part, Object value)
		throws Exception
	{
		if (!isLocalProperty(descriptor))
		{
			descriptor.getWriteMethod().invoke(layout, value);
			return;
		}
		Method read = getLocalReadMethod(layout, descriptor);
		layout.getClass().getMethod("set" + read.getName().substring(3), Object.class, read.getReturnType())
			.invoke(layout, part.getModel(), value);
	}

	private static Method getLocalReadMethod(Object layout, PropertyDescriptor descriptor) throws Exception
	{
		String name = descriptor.getName();
		return layout.getClass().getMethod(
			"get" + Character.toUpperCase(name.charAt(0)) + name.substring(1), Object.class);
	}
}
