/*
 * Tests the radial basis functions and the data model. A Gauss fit must reproduce its data at the
 * base points, and a cubic polyharmonic spline must reproduce a plane anywhere. addPoint must drop
 * points that lie too close in x and y. The model's range must span the whole grid in x and y and
 * from the least to the greatest z.
 */
package rbf;

import static org.junit.Assert.*;

import figure.Cube3D;
import figure.Point3D;

import org.junit.Test;

public class RbfTest {
	/**
	 * The same x, y positions as the fixture's data points.
	 */
	static final double[][] BASE = {{0.1, 0.2}, {0.5, 0.5}, {0.8, 0.3}, {0.3, 0.85}, {0.9, 0.9}};

	@Test
	public void valueAtBasePointIsItsData() throws Exception {
		double[] data = {0.3, 0.8, 0.1, 0.6, 0.4};
		Rbf rbf = new GaussRbf(0.5);
		rbf.setBasePoint(BASE);
		// The weights are fitted to the data, so the order is setBasePoint then setWeight.
		rbf.setWeight(data);
		for (int i = 0; i < BASE.length; i++) {
			assertEquals(data[i], rbf.getValue(BASE[i]), 1e-8);
		}
	}

	@Test
	public void planeDataGivesThatPlaneBetweenPoints() throws Exception {
		double[] data = new double[BASE.length];
		for (int i = 0; i < BASE.length; i++) {
			data[i] = 0.5 + 2.0 * BASE[i][0] - 3.0 * BASE[i][1];
		}
		Rbf rbf = PolyharmonicSpline.createFunction(3);
		rbf.setBasePoint(BASE);
		rbf.setWeight(data);
		// The plane 0.5 + 2x - 3y gives -0.8 at (0.4, 0.7) and -2.5 at (0, 1). The second point
		// lies outside the data's spread, so an exact match shows the plane is reproduced beyond
		// the points too.
		assertEquals(0.5 + 2.0 * 0.4 - 3.0 * 0.7, rbf.getValue(new double[] {0.4, 0.7}), 1e-8);
		assertEquals(0.5 + 2.0 * 0.0 - 3.0 * 1.0, rbf.getValue(new double[] {0.0, 1.0}), 1e-8);
	}

	@Test
	public void addPointDropsPointsCloseInXY() {
		RbfDataModel model = new RbfDataModel();
		model.addPoint(new Point3D(0.5, 0.5, 0.0));
		// A point 0.0005 away in x is dropped despite its different z, and an exact repeat of the
		// position is dropped too.
		model.addPoint(new Point3D(0.5005, 0.5, 1.0));
		model.addPoint(new Point3D(0.5, 0.5, 2.0));
		assertEquals(1, model.getPointCount());
		// A point 0.002 away in y counts as new.
		model.addPoint(new Point3D(0.5, 0.502, 0.0));
		assertEquals(2, model.getPointCount());
	}

	@Test
	public void rangeSpansGridFromLeastToGreatestZ() throws Exception {
		RbfDataModel model = new RbfDataModel();
		for (double[] p : BASE) {
			model.addPoint(new Point3D(p[0], p[1], p[0] * p[1]));
		}
		// 10 steps over x in [0,1] and 8 over y in [0,2] give nodes 0..10 by 0..8, both ends
		// included.
		model.createGrid(new GaussRbf(0.5), 10, 0.0, 1.0, 8, 0.0, 2.0);
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int i = 0; i <= 10; i++) {
			for (int j = 0; j <= 8; j++) {
				min = Math.min(min, model.getGrid(i, j).z);
				max = Math.max(max, model.getGrid(i, j).z);
			}
		}
		assertEquals(2.0, model.getGrid(10, 8).y, 1e-12);
		Cube3D range = model.getRange();
		// The range is a box with origin (0, 0, min) and sizes (1, 2, max - min).
		assertEquals(new Cube3D(0.0, 0.0, min, 1.0, 2.0, max - min), range);
	}
}
