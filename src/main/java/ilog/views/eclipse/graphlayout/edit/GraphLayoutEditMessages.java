/*
 * Holds the localized text used by this package's layout commands and edit policies: exception
 * messages, command labels and error dialog titles. Each public static String field is filled
 * once, when the class is first loaded, from the properties bundle named by BUNDLE_NAME. Callers
 * read the fields directly, either as plain text or as patterns passed to NLS.bind.
 */
package ilog.views.eclipse.graphlayout.edit;

import org.eclipse.osgi.util.NLS;

/**
 * Message bundle for
 * <code>ilog.views.eclipse.graphlayout.edit</code> plug-in.
 *
 */
public class GraphLayoutEditMessages extends NLS
{
	/**
	 * Base name of the bundle, which NLS loads through this class's loader as
	 * ilog/views/eclipse/graphlayout/edit/messages.properties, with locale variants such as
	 * messages_fr.properties chosen by the platform locale.
	 */
	private static final String BUNDLE_NAME =  "ilog.views.eclipse.graphlayout.edit.messages"; //$NON-NLS-1$

	/**
	 * NLS fills each field by reflection, matching the field name to a bundle key. Renaming a
	 * field without renaming its key leaves the field holding NLS's missing-message text. Fields
	 * must stay public, static and non-final so that assignment can work.
	 */
	public static String AbstractLayoutEditPolicy_InvalidAnimationArgumentException;
	public static String AbstractLayoutEditPolicy_InvalidAnimationDurationException;
	public static String AbstractLayoutEditPolicy_NullRequestException;
	public static String AbstractLayoutEditPolicy_NoLayoutSourceException;
	public static String AbstractLayoutEditPolicy_NotIGrapherEditPartException;
	public static String AbstractLayoutEditPolicy_NotSetGraphLayoutRequestException;
	public static String AbstractLayoutEditPolicy_NotSetLabelLayoutRequestException;
	public static String AbstractLayoutEditPolicy_NotSetLinkLayoutRequestException;
	public static String AbstractLayoutEditPolicy_NullCommandException;
	public static String AbstractLayoutEditPolicy_UnrecognizedRequestException;
	/**
	 * The part before the underscore names the class that uses the key. These
	 * AbstractLayoutPropertyEditPolicy keys are separate from the AbstractLayoutEditPolicy keys
	 * with the same suffix, so each can be translated on its own.
	 */
	public static String AbstractLayoutPropertyEditPolicy_InvalidAnimationArgumentException;
	public static String AbstractLayoutPropertyEditPolicy_InvalidAnimationDurationException;
	public static String AbstractLayoutPropertyEditPolicy_NoClearLayoutConfigurationRequestException;
	public static String AbstractLayoutPropertyEditPolicy_NoLayoutSourceException;
	public static String AbstractLayoutPropertyEditPolicy_NotSetLayoutPropertyRequestException;
	public static String AbstractLayoutPropertyEditPolicy_NullCommandException;
	public static String AbstractLayoutPropertyEditPolicy_NullEditPartException;
	public static String AbstractLayoutPropertyEditPolicy_NullPropertyDescriptorException;
	public static String AbstractLayoutPropertyEditPolicy_NullRequestException;
	public static String AbstractLayoutPropertyEditPolicy_UnrecognizedRequestException;
	public static String ObjectLayoutConfigurationController_EditorPartRetrievalException;
	public static String ObjectLayoutConfigurationController_ErrorDialogTitle;
	public static String ObjectLayoutConfigurationController_LayoutSourceRetrievalException;
	public static String ObjectLayoutConfigurationController_NullEditPartException;
	public static String SetLayoutBasicCommand_ErrorDialogTitle;
	public static String SetLayoutBasicCommand_GraphLayoutLabel;
	public static String SetLayoutBasicCommand_InvalidLayoutTypeException;
	public static String SetLayoutBasicCommand_LinkLayoutLabel;
	public static String SetLayoutBasicCommand_LabelLayoutLabel;
	public static String SetLayoutBasicCommand_ModelObjectNotReferencedByLayoutSourceException;
	public static String SetLayoutBasicCommand_NotIlvGraphLayoutException;
	public static String SetLayoutBasicCommand_NotIlvLabelLayoutException;
	public static String SetLayoutBasicCommand_NullModelObjectException;
	public static String SetLayoutBasicCommand_NullViewerException;
	public static String SetLayoutBasicCommand_SetLayoutException;
	public static String SetLayoutPropertyBasicCommand_ErrorDialogTitle;
	/**
	 * This key and GetPropertyValueException are used as NLS.bind patterns, with the property name
	 * as argument {0}, so their translations must keep that placeholder.
	 */
	public static String SetLayoutPropertyBasicCommand_SetPropertyExceptionMessage;
	public static String SetLayoutPropertyBasicCommand_GetPropertyValueException;
	public static String SetLayoutPropertyBasicCommand_GraphLayoutLabel;
	public static String SetLayoutPropertyBasicCommand_InvalidLayoutTypeException;
	public static String SetLayoutPropertyBasicCommand_LabelLayoutLabel;
	public static String SetLayoutPropertyBasicCommand_LinkLayoutLabel;
	public static String SetLayoutPropertyBasicCommand_NoLabelDescriptorException;
	public static String SetLayoutPropertyBasicCommand_NoLabelEditPartException;
	public static String SetLayoutPropertyBasicCommand_NullLayoutClassException;
	public static String SetLayoutPropertyBasicCommand_NullLayoutSourceException;
	public static String SetLayoutPropertyBasicCommand_NullModelObjectException;
	public static String SetLayoutPropertyBasicCommand_NullPropertyDescriptorException;
	public static String SetLayoutPropertyBasicCommand_NullViewerException;
	public static String SetLayoutPropertyBasicCommand_UnknownLayoutException;
	public static String SetLayoutPropertyRequest_InvalidRequestTypeException;
	public static String SetLayoutPropertyRequest_NullLayoutClassException;
	public static String SetLayoutPropertyRequest_NullPropertyDescriptorException;
	public static String SetGraphLayoutRequest_NotIlvGraphLayoutException;
	public static String SetLinkLayoutRequest_NotIlvLinkLayoutException;
	public static String SetLabelLayoutRequest_NotIlvLabelLayoutException;

	/**
	 * Runs once during class initialization, which completes before any other class can read a
	 * field.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, GraphLayoutEditMessages.class);
	}

	/**
	 * Private so the class is never instantiated and serves only as a holder of static strings.
	 */
	private GraphLayoutEditMessages()
	{
	}
}
