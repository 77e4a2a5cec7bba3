/*
 * Defines integer status codes that are logged with errors, each one offset from a private base so
 * the codes form a contiguous range.
 */
package ilog.views.eclipse.graphlayout.edit;

/**
 * Status codes used in
 * <code>ilog.views.eclipse.graphlayout.edit</code> messages.
 *
 */
public class GraphLayoutEditStatusCodes
{
	/** Base value of the error codes. */
	private static final int ERROR_BASE = 0x80;

	/**
	 * With the base at 0x80 (128), these codes run from 129 to 134; a new code takes the next
	 * offset so it does not collide with them.
	 */
	public static final int ERROR_SET_LAYOUT_BASIC_COMMAND_EXCEPTION = ERROR_BASE + 1;
	public static final int ERROR_SET_LAYOUT_PROPERTY_BASIC_COMMAND_EXCEPTION = ERROR_BASE + 2;
	public static final int ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_NULL_COMMAND = ERROR_BASE + 3;
	public static final int ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_NO_LAYOUT_SOURCE = ERROR_BASE + 4;
	public static final int ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_UNKNOWN_REQUEST = ERROR_BASE + 5;
	public static final int ERROR_ABSTRACT_LAYOUT_EDIT_POLICY_CONFIGURATION_CONTROLLER = ERROR_BASE + 6;
}
