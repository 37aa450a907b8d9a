/*
 * Tests each solving method of DefaultMatrixSolver against a known solution, LU pivoting where
 * plain Gauss elimination fails, the singular-matrix error, and inverses computed from the matrix
 * and from its LU form. The helpers build a solver from a square array and compare vectors or a
 * unit matrix within a tolerance.
 */
package figure.matrix;

import static org.junit.Assert.*;

import figure.DefaultMatrix;
import figure.Matrix;
import figure.Vector;

import org.junit.Test;

public class DefaultMatrixSolverTest {

	static DefaultMatrixSolver matrix(double[][] a) {
		DefaultMatrixSolver m = new DefaultMatrixSolver(a.length);
		for (int i = 0; i < a.length; i++) {
			for (int j = 0; j < a.length; j++) {
				m.set(i, j, a[i][j]);
			}
		}
		return m;
	}

	static void assertVector(double[] expected, Vector v, double delta) {
		assertEquals(expected.length, v.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], v.get(i), delta);
		}
	}

	static void assertUnit(Matrix m) {
		for (int i = 0; i < m.rowCount(); i++) {
			for (int j = 0; j < m.columnCount(); j++) {
				assertEquals(i == j ? 1.0 : 0.0, m.get(i, j), 1e-12);
			}
		}
	}

	/** 対称正定値の係数行列。解は(1, 2, 3)。 */
	static final double[][] SPD = {{4, 1, 0}, {1, 3, 1}, {0, 1, 2}};

	@Test
	public void solveWithEachMethodGivesSolution() throws Exception {
		DefaultMatrixSolver a = matrix(SPD);
		for (MatrixSolveMethod method : MatrixSolveMethod.values()) {
			Vector b = new Vector(3, new double[] {6, 10, 8});
			Vector x = a.solve(b, method);
			// SOR is iterative, so it gets the looser 1e-5 tolerance. The second check and the
			// assertion after the loop require that solving leaves b and the coefficient matrix
			// unchanged.
			assertVector(new double[] {1, 2, 3}, x, method == MatrixSolveMethod.SOR ? 1e-5 : 1e-9);
			assertVector(new double[] {6, 10, 8}, b, 0.0);
		}
		assertEquals(4.0, a.get(0, 0), 0.0);
	}

	@Test
	public void luPivotsPastZeroDiagonalWhereGaussThrows() throws Exception {
		// The zero at (0,0) forces a row swap. Check: 0+4+3 = 7, 1+2 = 3 and 2+9 = 11.
		DefaultMatrixSolver a = matrix(new double[][] {{0, 2, 1}, {1, 1, 0}, {2, 0, 3}});
		Vector b = new Vector(3, new double[] {7, 3, 11});
		assertVector(new double[] {1, 2, 3}, a.solveByLU(b, 1e-10), 1e-12);
		try {
			// Without pivoting, Gauss elimination is expected to stop at the zero leading pivot
			// with MatrixSolveException.
			a.solveByGauss(b, 1e-10);
			fail();
		} catch (MatrixSolveException e) {}
	}

	@Test(expected = MatrixSolveException.class)
	public void singularMatrixThrows() throws Exception {
		// The second row is twice the first, so LU is expected to find a zero pivot and throw.
		matrix(new double[][] {{1, 2, 3}, {2, 4, 6}, {1, 0, 1}}).solveByLU(new Vector(3), 1e-10);
	}

	@Test
	public void inverseTimesMatrixIsUnit() throws Exception {
		DefaultMatrixSolver a = matrix(SPD);
		assertUnit(DefaultMatrix.mul(a, a.inverse()));
		DefaultMatrix lu = (DefaultMatrix)a.getLU(1e-10);
		// The cast relies on getLU returning a DefaultMatrix. The static inverse builds the
		// inverse from the LU form alone.
		assertUnit(DefaultMatrix.mul(a, DefaultMatrixSolver.inverse(lu, 1e-10)));
	}
}
