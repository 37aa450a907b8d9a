/*
 * Unit tests for the figure package's geometry types: matrix determinant and eigenvalues, composed
 * transforms, rotation of tuples about an axis, vector cross products and angles, and box growth
 * and containment. The helper matrix() builds a square DefaultMatrix from a nested array, and
 * assertTuple compares three coordinates within 1e-12.
 */
package figure;

import static org.junit.Assert.*;

import org.junit.Test;

public class FigureTest {

	/**
	 * Only a.length sets both dimensions, so every row must hold at least that many entries.
	 */
	static DefaultMatrix matrix(double[][] a) {
		DefaultMatrix m = new DefaultMatrix(a.length);
		for (int i = 0; i < a.length; i++) {
			for (int j = 0; j < a.length; j++) {
				m.set(i, j, a[i][j]);
			}
		}
		return m;
	}

	static void assertTuple(double x, double y, double z, Tuple3D t) {
		assertEquals(x, t.x, 1e-12);
		assertEquals(y, t.y, 1e-12);
		assertEquals(z, t.z, 1e-12);
	}

	@Test
	public void determinantOf4x4() {
		DefaultMatrix m = matrix(new double[][] {{2, -1, 0, 3}, {1, 4, 2, 0}, {0, 5, -2, 1}, {3, 0, 1, 2}});
		// Expanding along the first column gives 2·(-40) - 1·20 - 3·(-56) = 68.
		assertEquals(68.0, m.determinant(), 1e-9);
	}

	@Test
	public void eigenvalueOfSymmetricMatrix() {
		DefaultMatrix m = matrix(new double[][] {{4, 1, 2}, {1, 3, 0}, {2, 0, 5}});
		Matrix e = m.eigenvalue(100);
		// The diagonal must keep the trace 4+3+5 = 12 and the determinant 43, so the test checks
		// the sum and product of the diagonal rather than each eigenvalue.
		assertEquals(12.0, e.trace(), 1e-9);
		assertEquals(43.0, e.get(0, 0) * e.get(1, 1) * e.get(2, 2), 1e-9);
		assertEquals(0.0, e.get(0, 1), 1e-9);
		assertEquals(0.0, e.get(1, 2), 1e-9);

		// A non-symmetric matrix is expected to give null rather than a diagonal matrix.
		assertNull(matrix(new double[][] {{1, 2}, {3, 4}}).eigenvalue(100));

		// 零行列に加えた行列も対角化する
		DefaultMatrix sum = new DefaultMatrix(2);
		sum.add(matrix(new double[][] {{2, 1}, {1, 2}}));
		e = sum.eigenvalue(100);
		assertEquals(0.0, e.get(0, 1), 1e-9);
		// The eigenvalues of {{2,1},{1,2}} are 3 and 1, so their product is 3.
		assertEquals(3.0, e.get(0, 0) * e.get(1, 1), 1e-9);
	}

	@Test
	public void transformRotatesTranslatesAndZooms() {
		Transform t = new Transform();
		// A quarter turn about z sends (x, y, z) to (-y, x, z), so (1,2,3) becomes (-2,1,3).
		t.rotate(0.0, 0.0, Math.PI / 2);
		Point3D p = new Point3D(1, 2, 3);
		t.trans(p);
		assertTuple(-2, 1, 3, p);

		t.translate(1, 2, 3);
		t.zoom(2.0);
		p.setLocation(1, 0, 0);
		t.trans(p);
		// The expected (2,6,6) matches rotating (1,0,0) to (0,1,0), adding (1,2,3) and then
		// doubling, so the zoom also scales the translation.
		assertTuple(2, 6, 6, p);
		// rotateは平行移動を含まず、拡大率で正規化する
		p.setLocation(1, 0, 0);
		t.rotate(p);
		assertTuple(0, 1, 0, p);
	}

	@Test
	public void tupleRotatesAroundAxis() {
		Tuple3D t = new Tuple3D(1, 0, 0);
		// The axis (0,0,2) is not a unit vector, so the result (0,1,0) shows that only the axis
		// direction counts.
		t.rot(new Tuple3D(0, 0, 2), Math.PI / 2);
		assertTuple(0, 1, 0, t);
		// A turn of 2π/3 about (1,1,1) cycles the axes x→y→z, so (0,1,0) becomes (0,0,1).
		t.rot(1, 1, 1, 2 * Math.PI / 3);
		assertTuple(0, 0, 1, t);
	}

	@Test
	public void vectorCrossProductAndAngle() {
		Vector3D x = new Vector3D(1, 0, 0);
		Vector3D y = new Vector3D(0, 2, 0);
		assertTuple(0, 0, 2, x.crossProduct(y));
		assertTuple(0, 0, -2, Vector3D.crossProduct(y, x));
		assertEquals(Math.PI / 4, x.angle(new Vector3D(1, 1, 0)), 1e-12);
		assertEquals(Math.PI, x.angle(new Vector3D(-3, 0, 0)), 1e-12);

		// 軸ごと傾けても、軸のまわりの立体角は変わらない
		Vector3D axis = new Vector3D(0, 0, 1);
		Vector3D v1 = new Vector3D(1, 0, 1);
		Vector3D v2 = new Vector3D(0, 1, 1);
		for (Vector3D v : new Vector3D[] {axis, v1, v2}) {
			v.rotY(0.5);
			v.rotZ(0.3);
		}
		// v1 and v2 sit π/4 from the axis and a quarter turn apart around it, so the solid angle
		// is a quarter of the cone's 2π(1 - cos π/4).
		assertEquals(Math.PI / 2 * (1 - Math.cos(Math.PI / 4)), Vector3D.angle(axis, v1, v2), 1e-12);
	}

	@Test
	public void cubeAddsAndContains() {
		// The arguments are the origin corner followed by the sizes along x, y and z.
		Cube3D c = new Cube3D(0, 0, 0, 1, 1, 1);
		// Adding a point stretches the box just enough to hold it: x up to 2 and y down to -1,
		// with z already inside.
		c.add(2, -1, 0.5);
		assertEquals(new Cube3D(0, -1, 0, 2, 2, 1), c);
		// Points on the boundary count as contained.
		assertTrue(c.contains(2, -1, 0.5));
		assertTrue(c.contains(new Cube3D(0.5, -0.5, 0, 1, 1, 1)));
		assertFalse(c.contains(2.1, 0, 0.5));
		// This box reaches z = 1.5, past the depth of 1, so it is not contained.
		assertFalse(c.contains(new Cube3D(0.5, -0.5, 0, 1, 1, 1.5)));
		c.add(new Cube3D(-1, 0, 0, 1, 1, 3));
		assertEquals(new Cube3D(-1, -1, 0, 3, 2, 3), c);
	}
}
