package ilog.views.eclipse.graphlayout.edit.commands;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditMessages;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditPlugin;
import ilog.views.eclipse.graphlayout.edit.GraphLayoutEditStatusCodes;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;

/**
 * Command that sets a graph, link or a label layout on an
 * {@link ILayoutSource} instance.
 * <p>
 * This command is based on the {@link LayoutUtil} class. It may be
 * applied on a graph, node or link as long as they are an
 * {@link ILayoutSource} instance.
 * <p>
 * Layout types: 0 for the graph layout, 1 for the link layout,
 * 2 for the label layout.
 *
 */
public class SetLayoutBasicCommand extends Command
{
	/** Viewer where the edit part belongs to. It is a fixed attribute of the class. */
	private EditPartViewer viewer;
	/** Model object whose the associated layout is to be changed. It is a fixed attribute of the class. */
	private Object modelObj;
	/** Type of layout (0: graph layout, 1: link layout, 2: label layout). It is a fixed attribute of the class. */
	private int layoutType;
	/** Old layout value. */
	private Object oldLayout;
	/** Layout value. */
	private Object layout;

	/**
	 * Constructor.
	 *
	 * @param source associated layout source on which the layout is set
	 * @param layoutType type of layout: 0 for the graph layout, 
	 * 1 for the link layout, 2 for the label layout
	 *
	 * @throws IllegalArgumentException is thrown when the <code>layoutType</code>
	 * value is not correct, or when the viewer or the model object of
	 * <code>source</code> is not valid.
	 */
	public SetLayoutBasicCommand(ILayoutSource source, int layoutType)
	{
		// All argument checks happen in the viewer/model constructor. A null source fails here
		// with NullPointerException rather than IllegalArgumentException.
		this(source.getViewer(), source.getModel(), layoutType);
	}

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
	 *		<li>if the model object returned by <code>part.getModel()</code> is <code>null</code> or 
	 *		is not referenced by an {@link ILayoutSource} instance.</li>
	 *	</ul>
	 */
	public SetLayoutBasicCommand(IGrapherEditPart part, int layoutType)
	{
		// As above: a null part throws NullPointerException before any of the documented checks
		// run.
		this(part.getViewer(), part.getModel(), layoutType);
	}

	/**
	 * Constructor.
	 *
	 * @param viewer the viewer associated to the edit part
	 * @param modelObj model object whose the associated layout is to be changed
	 * @param layoutType type of layout: 0 for the graph layout, 
	 * 1 for the link layout, 2 for the label layout
	 *
	 * @throws IllegalArgumentException is thrown when
	 *  <ul>
	 *  	<li>if the <code>layoutType</code> value is not correct,</li>
	 *		<li>if <code>viewer</code> is <code>null</code>,</li>
	 *		<li>if <code>modelObj</code> is <code>null</code> or is not
	 *		referenced by an {@link ILayoutSource} instance.</li>
	 *	</ul>
	 */
	public SetLayoutBasicCommand(EditPartViewer viewer, Object modelObj, int layoutType)
	{
		// super must come first, so getCommandLabel sees the layout type before anything else. An
		// out-of-range type therefore throws here, ahead of the viewer and model checks.
		super(getCommandLabel(layoutType));

		if (viewer == null)
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutBasicCommand_NullViewerException);
		if (modelObj == null)
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutBasicCommand_NullModelObjectException);
		// The model must already map to an ILayoutSource in this viewer. execute, undo and redo
		// look the source up again from viewer and model each time instead of keeping it.
		if (!LayoutUtil.isLayoutSource(viewer, modelObj))
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutBasicCommand_ModelObjectNotReferencedByLayoutSourceException);
		if (!isLayoutTypeCorrect(layoutType))
			throw new IllegalArgumentException(
				GraphLayoutEditMessages.SetLayoutBasicCommand_InvalidLayoutTypeException);

		this.viewer = viewer;
		this.modelObj = modelObj;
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
				return GraphLayoutEditMessages.SetLayoutBasicCommand_GraphLayoutLabel;
	
			case 1:
				return GraphLayoutEditMessages.SetLayoutBasicCommand_LinkLayoutLabel;
	
			case 2:
				return GraphLayoutEditMessages.SetLayoutBasicCommand_LabelLayoutLabel;
	
			default:
			{
				throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutBasicCommand_InvalidLayoutTypeException);
			}
		}
	}

	/**
	 * Helper method.
	 */
	private boolean isLayoutTypeCorrect(int layoutType)
	{
		// The valid range is 0..2 inclusive, matching the cases in getCommandLabel and execute.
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
	 * Property getter: gets the layout type (0: graph layout, 1: link layout, 2: label layout).
	 */
	public final int getLayoutType()
	{
		return layoutType;
	}

	/**
	 * Property getter: gets the layout.
	 */
	public Object getLayout()
	{
		return layout;
	}

	/**
	 * Property setter: sets the layout.
	 *
	 * @throws IllegalArgumentException if <code>layout</code> is not an {@link IlvGraphLayout}
	 * instance for a graph or link layout, or not an {@link IlvLabelLayout} instance
	 * for a label layout
	 */
	public void setLayout(Object layout)
	{
		// null passes for every layout type and is later handed to the layout source as-is.
		if (layout != null)
		{
			// Types 0 and 1 both need an IlvGraphLayout, because execute also casts the link
			// layout to IlvGraphLayout before calling setLinkLayout.
			if ((getLayoutType() != 2) &&
				!(layout instanceof IlvGraphLayout))
				throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutBasicCommand_NotIlvGraphLayoutException);
	
			if ((getLayoutType() == 2) &&
				!(layout instanceof IlvLabelLayout))
				throw new IllegalArgumentException(
					GraphLayoutEditMessages.SetLayoutBasicCommand_NotIlvLabelLayoutException);
		}

		this.layout = layout;
	}

	/**
	 * Helper method.
	 */
	private void handleException(Throwable e, String message)
	{
		assert(e != null);
		assert(message != null);

		// The failure is only logged under this status code, never rethrown, so the command stack
		// still records the command as done.
		Log.error(
			GraphLayoutEditPlugin.getDefault(),
			GraphLayoutEditStatusCodes.ERROR_SET_LAYOUT_BASIC_COMMAND_EXCEPTION,
			message, e);
	}

	/**
	 * Executes the command.
	 */
	public void execute()
	{
		try
		{
			ILayoutSource layoutSource = LayoutUtil.getLayoutSource(getViewer(), getModelObject());

			switch (getLayoutType())
			{
				case 0:
				{
					// The current layout is captured before it is replaced so undo can restore it.
					// If the setter then throws, oldLayout is already overwritten.
					oldLayout = layoutSource.getGraphLayout();
					layoutSource.setGraphLayout((IlvGraphLayout)getLayout());
					break;
				}

				case 1:
				{
					oldLayout = layoutSource.getLinkLayout();
					layoutSource.setLinkLayout((IlvGraphLayout)getLayout());
					break;
				}

				case 2:
				{
					oldLayout = layoutSource.getLabelLayout();
					layoutSource.setLabelLayout((IlvLabelLayout)getLayout());
					break;
				}

				// Not reachable with a constructed command, since the constructor limits
				// layoutType to 0..2.
				default:
					break;
			}
		}
		catch (Throwable e)
		{
			handleException(e, GraphLayoutEditMessages.SetLayoutBasicCommand_SetLayoutException);
		}
	}

	/**
	 * Undoes the command.
	 */
	public void undo()
	{
		try
		{
			ILayoutSource layoutSource = LayoutUtil.getLayoutSource(getViewer(), getModelObject());

			switch (getLayoutType())
			{
				case 0:
					// If execute never ran, or failed before capturing the old layout, oldLayout
					// is null and a null layout is set.
					layoutSource.setGraphLayout((IlvGraphLayout)oldLayout);
					break;

				case 1:
					layoutSource.setLinkLayout((IlvGraphLayout)oldLayout);
					break;

				case 2:
					layoutSource.setLabelLayout((IlvLabelLayout)oldLayout);
					break;

				default:
					break;
			}
		}
		catch (Throwable e)
		{
			handleException(e, GraphLayoutEditMessages.SetLayoutBasicCommand_SetLayoutException);
		}
	}

	/**
	 * Redoes the command.
	 */
	public void redo()
	{
		try
		{
			ILayoutSource layoutSource = LayoutUtil.getLayoutSource(getViewer(), getModelObject());

			switch (getLayoutType())
			{
				case 0:
					// Redo applies the current getLayout(), so a setLayout call made after execute
					// changes what redo sets.
					layoutSource.setGraphLayout((IlvGraphLayout)getLayout());
					break;

				case 1:
					layoutSource.setLinkLayout((IlvGraphLayout)getLayout());
					break;

				case 2:
					layoutSource.setLabelLayout((IlvLabelLayout)getLayout());
					break;

			default:
				break;
		}
		}
		catch (Throwable e)
		{
			handleException(e, GraphLayoutEditMessages.SetLayoutBasicCommand_SetLayoutException);
		}
	}
}
