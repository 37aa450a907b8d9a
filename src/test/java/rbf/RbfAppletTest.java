/*
 * Tests startup of RbfApplet. With a data parameter it must read the named file and fit a grid
 * through every point. A missing, empty or malformed file must show a message. The font parameters
 * must set the canvas's drawing font, with Serif plain 14 as the fallback.
 */
package rbf;

import static org.junit.Assert.*;

import figure.Point3D;

import java.awt.Font;
import java.awt.Graphics2D;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

public class RbfAppletTest {
	AppletFixture fixture;

	@After
	public void tearDown() {
		fixture.dispose();
	}

	@Test
	public void startReadsDataAndFitsGridThroughPoints() throws Exception {
		fixture = new AppletFixture();
		fixture.writePoints("points.dat");
		fixture.params.put("data", "points.dat");
		RbfViewCanvas canvas = fixture.start();

		RbfDataModel model = canvas.getModel();
		assertNull(canvas.message);
		assertEquals(AppletFixture.POINTS.length, model.getPointCount());
		for (double[] p : AppletFixture.POINTS) {
			// Dividing by the 0.05 grid spacing finds the node that sits on each point.
			Point3D node = model.getGrid((int)Math.round(p[0] / 0.05), (int)Math.round(p[1] / 0.05));
			assertEquals(p[0], node.x, 1e-9);
			assertEquals(p[1], node.y, 1e-9);
			assertEquals(p[2], node.z, 1e-6);
		}
	}

	@Test
	public void startWithMissingEmptyOrBadDataShowsMessage() throws Exception {
		// A null content means the file is never written, so it is missing. The other two cases
		// give an empty file and a line whose y is not a number.
		String[][] cases = {{"sample.dat", null}, {"empty.dat", ""}, {"bad.dat", "0.1 0.2 0.3\n0.5 x 0.1\n"}};
		for (String[] c : cases) {
			// A new fixture for each case keeps the frames and folders apart.
			fixture = new AppletFixture();
			fixture.params.put("data", c[0]);
			if (c[1] != null) fixture.write(c[0], c[1]);
			RbfViewCanvas canvas = fixture.start();
			assertNotNull(c[0], canvas.message);
			fixture.dispose();
		}
	}

	@Test
	public void fontParametersSetTheDrawingFont() throws Exception {
		fixture = new AppletFixture();
		fixture.writePoints("sample.dat");
		fixture.params.put("fontName", "Monospaced");
		fixture.params.put("fontStyle", "bold");
		fixture.params.put("fontSize", "20");
		// The style text "bold" is expected to map to Font.BOLD.
		assertEquals(new Font("Monospaced", Font.BOLD, 20), drawingFont(fixture.start()));
		fixture.dispose();

		fixture.params.clear();
		// The same fixture and folder are reused with no parameters, so sample.dat still loads and
		// only the font falls back.
		assertEquals(new Font("Serif", Font.PLAIN, 14), drawingFont(fixture.start()));
	}

	/** オフスクリーンのGraphicsのフォント。 */
	static Font drawingFont(RbfViewCanvas canvas) throws Exception {
		// Reads the private offscreen Graphics field bg of BasicViewCanvas by reflection.
		Field bg = gui.BasicViewCanvas.class.getDeclaredField("bg");
		bg.setAccessible(true);
		return ((Graphics2D)bg.get(canvas)).getFont();
	}
}
