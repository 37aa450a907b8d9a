/*
 * Tests the Calc button. With radius 0.5, each function choice must give a grid that passes
 * through every data point while taking a new value between the points. A radius that is not a
 * number must show a message and leave the grid unchanged. setUp loads sample.dat, which the
 * applet reads when no data parameter is given.
 */
package rbf;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.TextField;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CalcFunctionButtonTest {
	AppletFixture fixture;
	RbfViewCanvas canvas;
	Choice choice;
	TextField radius;

	@Before
	public void setUp() throws Exception {
		fixture = new AppletFixture();
		fixture.writePoints("sample.dat");
		canvas = fixture.start();
		// The function Choice is the first part in the Calc button's container.
		choice = (Choice)fixture.control("Calc").getParent().getComponent(0);
		radius = (TextField)fixture.control("Radius:");
	}

	@After
	public void tearDown() {
		fixture.dispose();
	}

	@Test
	public void calcFitsChosenFunctionThroughPoints() {
		RbfDataModel model = canvas.getModel();
		Set<Double> between = new HashSet<Double>();
		// Node (13,13) at (0.65, 0.65) lies between the data points. Seeding the set with the grid
		// from startup means each function must add a value not seen before.
		between.add(model.getGrid(13, 13).z);
		radius.setText("0.5");
		for (String order : new String[] {"Gauss", "2", "3"}) {
			choice.select(order);
			fixture.press("Calc");
			assertNull(order, canvas.message);
			for (double[] p : AppletFixture.POINTS) {
				// Grid spacing is 0.05, so for example y = 0.85 maps to node index 17.
				int i = (int)Math.round(p[0] / 0.05);
				int j = (int)Math.round(p[1] / 0.05);
				assertEquals(order, p[2], model.getGrid(i, j).z, 1e-6);
			}
			// 点の間では関数ごとに異なる値になる
			assertTrue(order, between.add(model.getGrid(13, 13).z));
		}
	}

	@Test
	public void badRadiusShowsMessageAndKeepsGrid() {
		RbfDataModel model = canvas.getModel();
		double z = model.getGrid(13, 13).z;
		radius.setText("wide");
		fixture.press("Calc");
		assertNotNull(canvas.message);
		// A delta of 0.0 demands the exact old value, so the failed Calc must not touch the grid.
		assertEquals(z, model.getGrid(13, 13).z, 0.0);

		radius.setText("0.5");
		fixture.press("Calc");
		assertNull(canvas.message);
	}
}
