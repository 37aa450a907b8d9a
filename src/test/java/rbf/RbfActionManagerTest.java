/*
 * Tests mouse handling on the canvas. The same drag, from (100,100) to (130,110) with button 1,
 * rotates with no modifier, moves the origin with Shift and zooms with Ctrl. Each result is read
 * by applying canvas.transform to sample points.
 */
package rbf;

import static org.junit.Assert.*;

import figure.Point3D;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RbfActionManagerTest {
	AppletFixture fixture;
	RbfViewCanvas canvas;

	@Before
	public void setUp() throws Exception {
		fixture = new AppletFixture();
		fixture.writePoints("sample.dat");
		canvas = fixture.start();
	}

	@After
	public void tearDown() {
		fixture.dispose();
	}

	/** (100, 100)から(130, 110)へドラッグする。 */
	void drag(int modifiers) {
		// Both events carry BUTTON1_DOWN_MASK plus any modifier, so press and drag reach the
		// handler as one left-button gesture.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0,
				modifiers | InputEvent.BUTTON1_DOWN_MASK, 100, 100, 1, false));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0,
				modifiers | InputEvent.BUTTON1_DOWN_MASK, 130, 110, 0, false));
	}

	/** 変換後の点。 */
	Point3D trans(double x, double y, double z) {
		Point3D p = new Point3D(x, y, z);
		canvas.transform.trans(p);
		return p;
	}

	@Test
	public void dragTurnsKeepingDistanceFromOrigin() {
		drag(0);
		Point3D p = trans(1, 2, 3);
		// A plain drag only rotates: the origin stays put and (1,2,3) keeps its length √14.
		assertEquals(0.0, trans(0, 0, 0).distance(new Point3D()), 1e-12);
		assertEquals(Math.sqrt(14), p.distance(new Point3D()), 1e-9);
		// The point must still move, or the check above would pass trivially.
		assertTrue(p.distance(new Point3D(1, 2, 3)) > 0.01);
	}

	@Test
	public void shiftDragMovesOrigin() {
		drag(InputEvent.SHIFT_DOWN_MASK);
		Point3D o = trans(0, 0, 0);
		// The drag moved 30 right and 10 down on screen, and screen y grows downward, so the
		// origin shifts by (30, -10, 0).
		assertEquals(new Point3D(30, -10, 0), o);
		Point3D p = trans(1, 2, 3);
		assertEquals(new Point3D(31, -8, 3), p);
	}

	@Test
	public void ctrlDragZooms() {
		drag(InputEvent.CTRL_DOWN_MASK);
		// The test expects a scale of 2^(zoomCoef·40) for this drag, and above 1 means it zooms
		// in.
		double scale = Math.pow(2.0, canvas.zoomCoef * 40);
		assertTrue(scale > 1.0);
		Point3D p = trans(1, 2, 3);
		assertEquals(scale, p.x, 1e-12);
		assertEquals(2 * scale, p.y, 1e-12);
		// Each coordinate is scaled by the same factor and nothing is translated.
		assertEquals(3 * scale, p.z, 1e-12);
	}
}
