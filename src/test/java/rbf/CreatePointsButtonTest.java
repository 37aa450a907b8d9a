/*
 * Tests the Reset button, which makes the number of random points typed in the Points field and
 * fits a new 20 × 20 grid through them. A fake Random places every point on a grid node so the fit
 * can be checked there. A count the model cannot use must show a message and still let the canvas
 * paint, and a count that is not a number must keep the loaded points.
 */
package rbf;

import static org.junit.Assert.*;

import figure.Point3D;

import java.awt.TextField;
import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CreatePointsButtonTest {
	AppletFixture fixture;
	RbfViewCanvas canvas;
	CreatePointsButton reset;

	@Before
	public void setUp() throws Exception {
		fixture = new AppletFixture();
		fixture.writePoints("sample.dat");
		canvas = fixture.start();
		reset = (CreatePointsButton)fixture.control("Reset");
	}

	@After
	public void tearDown() {
		fixture.dispose();
	}

	@Test
	public void resetMakesCountPointsAndGridThroughThem() {
		// 格子点上の座標を順に返す
		final double[] values = {0.1, 0.2, 0.5, 0.7, 0.3, 0.2, 0.4, 0.8, 0.9, 0.9, 0.6, 0.4, 0.25, 0.55, 0.1};
		// Each point takes three values in turn as x, y and z, so 15 values serve 5 points, and
		// every x and y is a multiple of 0.05.
		reset.random = new Random() {
			int k = 0;
			public double nextDouble() { return values[k++]; }
		};
		((TextField)fixture.control("Points:")).setText("5");
		fixture.press("Reset");

		RbfDataModel model = canvas.getModel();
		assertNull(canvas.message);
		assertEquals(5, model.getPointCount());
		assertEquals(20, model.nx);
		assertEquals(20, model.ny);
		for (int i = 0; i < 5; i++) {
			Point3D p = model.getPoint(i);
			assertEquals(values[3 * i], p.x, 0.0);
			Point3D node = model.getGrid((int)Math.round(p.x / 0.05), (int)Math.round(p.y / 0.05));
			assertEquals(p.z, node.z, 1e-6);
		}
		// Node (20,20) is the far corner at (1, 1), whatever its fitted z.
		assertEquals(new Point3D(1.0, 1.0, model.getGrid(20, 20).z), model.getGrid(20, 20));
	}

	@Test
	public void failedResetShowsMessageAndStillPaints() {
		// A fixed seed makes the 50-point run repeat the same way, and the test expects that run
		// to fail with a message.
		reset.random = new Random(1);
		((TextField)fixture.control("Points:")).setText("50");
		fixture.press("Reset");
		assertNotNull(canvas.message);
		// Painting into a small offscreen image checks that the canvas can still draw after the
		// failure.
		canvas.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());

		((TextField)fixture.control("Points:")).setText("5");
		fixture.press("Reset");
		// A successful Reset clears the message.
		assertNull(canvas.message);
	}

	@Test
	public void countThatIsNotANumberKeepsPoints() {
		((TextField)fixture.control("Points:")).setText("ten");
		fixture.press("Reset");
		RbfDataModel model = canvas.getModel();
		assertEquals(AppletFixture.POINTS.length, model.getPointCount());
		// Point 1 is still the second row of POINTS.
		assertEquals(new Point3D(0.5, 0.5, 0.8), model.getPoint(1));
	}
}
