/*
 * Tests the request classes without a diagram: set layout requests check the layout's class in
 * setLayout, property requests check type, class and descriptor in their constructors, and clear
 * requests check that their layout type lies in range.
 */
package ilog.views.eclipse.graphlayout.edit.requests;

import static ilog.views.eclipse.graphlayout.edit.TestDiagram.assertRefused;
import static org.junit.Assert.assertEquals;
import ilog.views.eclipse.graphlayout.edit.TestDiagram.TestLayout;
import ilog.views.eclipse.graphlayout.edit.example.LayoutEditExample.AnnealingLabelLayout;

import java.beans.PropertyDescriptor;

import org.junit.Test;

public class LayoutRequestsTest
{
	@Test
	public void aRefusedRequestCarriesTheTextOfTheMessagesFile()
	{
		assertRefused("The layout is not a graph layout.",
			() -> new SetGraphLayoutRequest().setLayout(new AnnealingLabelLayout()));
	}

	@Test
	public void setLayoutRequestsAcceptTheirLayoutClassesOnly()
	{
		// A TestLayout is accepted as a link layout, and a label request accepts null, which
		// passes the class check.
		new SetLinkLayoutRequest().setLayout(new TestLayout());
		new SetLabelLayoutRequest().setLayout(null);
		assertRefused("The layout is not a link layout.", () -> new SetLinkLayoutRequest().setLayout(new AnnealingLabelLayout()));
		assertRefused("The layout is not a label layout.", () -> new SetLabelLayoutRequest().setLayout(new TestLayout()));
	}

	@Test
	public void setLayoutPropertyRequestsTakeThePropertyTypesOnly() throws Exception
	{
		PropertyDescriptor spacing = new PropertyDescriptor("spacing", TestLayout.class);
		// The request type alone fixes the layout type: link property gives 1 and label property
		// gives 2, even with the one-argument constructor.
		assertEquals(1, new SetLayoutPropertyRequest(LayoutEditRequestConstants.REQ_SET_LINK_LAYOUT_PROPERTY,
			TestLayout.class, spacing).getLayoutType());
		assertEquals(2, new SetLayoutPropertyRequest(LayoutEditRequestConstants.REQ_SET_LABEL_LAYOUT_PROPERTY)
			.getLayoutType());
		// A set layout type is not a property type and is refused, and so are a null layout class
		// and a null descriptor.
		assertRefused("The request type must be a set graph, link or label layout property type.",
			() -> new SetLayoutPropertyRequest(LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT));
		assertRefused("The layout class is null.",
			() -> new SetLayoutPropertyRequest(LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT_PROPERTY, null, spacing));
		assertRefused("The property descriptor is null.",
			() -> new SetLayoutPropertyRequest(LayoutEditRequestConstants.REQ_SET_GRAPH_LAYOUT_PROPERTY, TestLayout.class, null));
	}

	@Test
	public void clearRequestsAcceptLayoutTypesFromMinusOneToTwo()
	{
		// The no-argument request has layout type -1. The valid range is -1 to 2, and an
		// out-of-range value appears in the message as given, such as 3 or -2.
		assertEquals(-1, new ClearLayoutLocalConfigurationRequest().getLayoutType());
		assertEquals(2, new ClearLayoutLocalConfigurationRequest(2).getLayoutType());
		assertRefused("Invalid layout type: 3", () -> new ClearLayoutLocalConfigurationRequest(3));
		assertRefused("Invalid layout type: -2", () -> new ClearLayoutLocalConfigurationRequest(-2));
	}
}
