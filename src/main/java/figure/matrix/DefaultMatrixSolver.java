/*
 * Solves dense linear systems A x = b and inverts the square matrix held in the inherited data
 * array, using Gaussian and Gauss-Jordan elimination, LU factorisation, SOR, conjugate gradient
 * and incomplete-LU preconditioned CG. solve picks one of these from a MatrixSolveMethod and reads
 * its settings from MatrixSolveParameter. The NoPreserv methods, toLU and inverseNoPreserv
 * overwrite data, while their public counterparts work on a clone. The LU routines share one
 * packed layout, L with its diagonal in the lower triangle and a unit-diagonal U above it, which
 * the static solveByLU and static inverse read back. Most pivot checks compare against eps = tol *
 * dataMax and throw MatrixSolveException.
 */
package figure.matrix;

import figure.DefaultMatrix;
import figure.Matrix;
import figure.Vector;

/**
 * Square-matrix solver that reads and writes the inherited data, rowCount, columnCount and dataMax
 * directly.
 */
public class DefaultMatrixSolver extends DefaultMatrix implements MatrixSolver {

	public DefaultMatrixSolver(int dimen) {
		super(dimen);
	}

	/**
	 * Delegates to extruct and returns the result as a plain Matrix.
	 */
	public Matrix extructRowColumn(int dimen, int[] erow, int[] ecol) {
		return extruct(dimen, erow, ecol);
	}

	/**
	 * Builds a dimen by dimen submatrix whose entry (row, col) is data[erow[row]][ecol[col]], so
	 * both index arrays need at least dimen valid indices; erow = ecol = {0, 2} keeps the four
	 * corners of a 3 by 3 matrix.
	 */
	public MatrixSolver extruct(int dimen, int[] erow, int[] ecol) {
		MatrixSolver altMat = new DefaultMatrixSolver(dimen);
		for (int row = 0; row < dimen; row++) {
			for (int col = 0; col < dimen; col++) {
				altMat.set(row, col, data[erow[row]][ecol[col]]);
			}
		}
		altMat.init();
		return altMat;
	}

	/**
	 * Slot 0 of the parameters is the tolerance for every case; SOR also takes an iteration cap in
	 * slot 1 and a relaxation factor in slot 2, while CG and ILUCG take the cap in slot 1.
	 */
	public Vector solve(Vector vec, MatrixSolveMethod method)
			throws MatrixSolveException {
		double[] param = MatrixSolveParameter.getParameters(method);
		switch (method) {
			case GAUSS:
				return solveByGauss(vec, param[0]);
			case GAUSS_JORDAN:
				return solveByGaussJordan(vec, param[0]);
			case LU:
				return solveByLU(vec, param[0]);
			case SOR:
				return solveBySOR(vec, param[0], (int) param[1], param[2]);
			case CG:
				return solveByCG(vec, param[0], (int) param[1]);
			case ILUCG:
				return solveByILUCG(vec, param[0], (int) param[1]);
		}
		// Reached only for a method with no case above, so the caller gets null rather than an
		// exception.
		return null;
	}

	public Vector solveByGauss(Vector vec, double tol)
			throws MatrixSolveException {
		// Works on a clone so this matrix keeps its entries.
		DefaultMatrixSolver altMat = (DefaultMatrixSolver) clone();
		return altMat.solveByGaussNoPreserv(vec, tol);
	}

	/**
	 * Gaussian elimination without pivoting, then back substitution; vec is cloned and left
	 * unchanged. Example: [[2,1],[4,3]] with b = (3,7) gives mul = -2, data[1][1] = 1, data[0][1]
	 * = 0.5 and ret = (1.5, 1), then back substitution yields x = (1, 1).
	 */
	public Vector solveByGaussNoPreserv(Vector vec, double tol)
			throws MatrixSolveException {
		int size = vec.size();
		double eps = tol * dataMax;
		Vector ret = (Vector) vec.clone();
		for (int i = 0; i < size - 1; i++) {
			// With no row swapping, a pivot below tol * dataMax cannot be avoided and aborts.
			if (Math.abs(data[i][i]) < eps)
				throw new MatrixSolveException();
			double invDig = 1. / data[i][i];
			// columnCount bounds these loops, so the matrix must be square; entries on and left of
			// the diagonal are never cleared because back substitution reads only j > i.
			for (int j = i + 1; j < columnCount; j++) {
				double mul = -invDig * data[j][i];
				for (int k = i + 1; k < columnCount; k++)
					data[j][k] += mul * data[i][k];
				ret.add(j, mul * ret.get(i));
			}
			// Row i is scaled only after the rows below used its unscaled values with mul =
			// -data[j][i] / pivot; scaling it first would divide twice.
			for (int j = i + 1; j < columnCount; j++)
				data[i][j] *= invDig;
			ret.set(i, invDig * ret.get(i));
		}
		if (Math.abs(data[size - 1][size - 1]) < eps)
			throw new MatrixSolveException();
		ret.set(size - 1, ret.get(size - 1) / data[size - 1][size - 1]);
		// Uses the implied unit diagonal: x_i = ret_i minus the sum of data[i][j] * x_j for j > i.
		for (int i = size - 2; i >= 0; i--) {
			double xi = 0;
			for (int j = i + 1; j < size; j++) {
				xi -= data[i][j] * ret.get(j);
			}
			ret.add(i, xi);
		}
		return ret;
	}

	public Vector solveByGaussJordan(Vector vec, double tol)
			throws MatrixSolveException {
		DefaultMatrixSolver altMat = (DefaultMatrixSolver) clone();
		// The vector is cloned too because the NoPreserv variant rewrites vec in place.
		return altMat.solveByGaussJordanNoPreserv((Vector) vec.clone(), tol);
	}

	/**
	 * Each step picks the largest entry of row i among columns i onward, swaps those columns
	 * across all rows and clears column i from every other row. Column swaps permute the unknowns:
	 * for a row (1, 3), column 1 wins, order becomes (1, 0), and the last loop writes vec[i] into
	 * ret[order[i]] to undo this.
	 */
	public Vector solveByGaussJordanNoPreserv(Vector vec, double tol)
			throws MatrixSolveException {
		int size = vec.size();
		double eps = tol * dataMax;
		int[] order = new int[size];
		for (int i = 0; i < size; i++)
			order[i] = i;
		for (int i = 0; i < size; i++) {
			double max = Math.abs(data[i][i]);
			int maxi = i;
			for (int k = i + 1; k < size; k++) {
				if (Math.abs(data[i][k]) > max) {
					max = Math.abs(data[i][k]);
					maxi = k;
				}
			}
			// The pivot is the largest remaining entry of the row, so failing here means the whole
			// row tail is below tolerance.
			if (max < eps)
				throw new MatrixSolveException();
			if (i != maxi) {
				for (int k = 0; k < size; k++) {
					double buf = data[k][i];
					data[k][i] = data[k][maxi];
					data[k][maxi] = buf;
				}
				int it = order[i];
				order[i] = order[maxi];
				order[maxi] = it;
			}
			double invDig = 1. / data[i][i];
			for (int j = i + 1; j < size; j++)
				data[i][j] *= invDig;
			vec.set(i, invDig * vec.get(i));

			// Rows with a zero entry in column i are skipped; the pivot row is excluded by i != j.
			for (int j = 0; j < size; j++) {
				double mul = -data[j][i];
				if (i != j && mul != 0.) {
					for (int k = i + 1; k < size; k++)
						data[j][k] += mul * data[i][k];
					vec.add(j, mul * vec.get(i));
				}
			}
		}
		Vector ret = new Vector(size);
		for (int i = 0; i < size; i++)
			ret.set(order[i], vec.get(i));
		return ret;
	}

	public Matrix getLU(double tol) throws MatrixSolveException {
		DefaultMatrixSolver altMat = (DefaultMatrixSolver) clone();
		altMat.toLU(tol);
		return altMat;
	}

	/**
	 * In place, row i right of the diagonal becomes U with an implied unit diagonal, and column i
	 * from the diagonal down keeps L. Example: [[2,1],[4,3]] becomes L = [[2,0],[4,1]] and U =
	 * [[1,0.5],[0,1]], whose product is the original.
	 */
	public void toLU(double tol) throws MatrixSolveException {
		double eps = tol * dataMax;
		for (int i = 0; i < rowCount - 1; i++) {
			if (Math.abs(data[i][i]) < eps)
				throw new MatrixSolveException();
			double invDig = 1. / data[i][i];
			for (int j = i + 1; j < rowCount; j++)
				data[i][j] *= invDig;
			for (int j = i + 1; j < rowCount; j++) {
				double mul = -data[j][i];
				if (mul != 0.0) {
					for (int k = i + 1; k < rowCount; k++)
						data[j][k] += mul * data[i][k];
				}
			}
		}
		// The last diagonal entry of L is never a pivot inside the loop, so it is checked here.
		if (Math.abs(data[rowCount - 1][rowCount - 1]) < eps)
			throw new MatrixSolveException();
		init();
	}

	/**
	 * Expects the packed layout from toLU or getILU: forward substitution divides by the diagonal
	 * of L, and back substitution uses the implied ones of U. altMat is only read.
	 */
	public static Vector solveByLU(DefaultMatrix altMat, Vector vec, double tol)
			throws MatrixSolveException {
		double eps = tol * altMat.dataMax;
		int size = vec.size();
		double[] x = new double[size];
		if (Math.abs(altMat.get(0, 0)) < eps)
			throw new MatrixSolveException();
		x[0] = vec.get(0) / altMat.get(0, 0);
		for (int i = 1; i < size; i++) {
			double xi = vec.get(i);

			for (int j = 0; j < i; j++) {
				xi -= altMat.get(i, j) * x[j];
			}
			if (Math.abs(altMat.get(i, i)) < eps)
				throw new MatrixSolveException();
			x[i] = xi / altMat.get(i, i);
		}
		// Updating x[i] in place works because each x[j] with j > i is already final.
		for (int i = size - 2; i >= 0; i--) {
			for (int j = i + 1; j < size; j++) {
				x[i] -= altMat.get(i, j) * x[j];
			}
		}
		return new Vector(size, x);
	}

	public Vector solveByLU(Vector vec, double tol) throws MatrixSolveException {
		DefaultMatrixSolver altMat = (DefaultMatrixSolver) clone();
		return altMat.solveByLUNoPreserv(vec, tol);
	}

	/**
	 * Fuses factorisation, column pivoting and forward substitution in one sweep, then back
	 * substitutes and undoes the column order; vec is only read and data ends holding the permuted
	 * factors.
	 */
	public Vector solveByLUNoPreserv(Vector vec, double tol)
			throws MatrixSolveException {
		int size = vec.size();
		double eps = tol * dataMax;
		int[] order = new int[size];
		for (int i = 0; i < size; i++)
			order[i] = i;
		double[] x = new double[size];

		for (int i = 0; i < size - 1; i++) {
			// The entries of row i left of the diagonal are already final L values, and the swap
			// below touches only columns i onward, so this forward term is not altered by it.
			double xi = vec.get(i);
			for (int j = 0; j < i; j++) {
				xi -= data[i][j] * x[j];
			}

			double max = Math.abs(data[i][i]);
			int maxi = i;
			for (int k = i + 1; k < size; k++) {
				if (Math.abs(data[i][k]) > max) {
					max = Math.abs(data[i][k]);
					maxi = k;
				}
			}
			if (max < eps)
				throw new MatrixSolveException("matrix solve error at row "
						+ (i + 1) + "/" + size + " " + max);
			if (i != maxi) {
				for (int k = 0; k < size; k++) {
					double buf = data[k][i];
					data[k][i] = data[k][maxi];
					data[k][maxi] = buf;
				}
				int it = order[i];
				order[i] = order[maxi];
				order[maxi] = it;
			}

			double invDig = 1. / data[i][i];
			for (int j = i + 1; j < size; j++)
				data[i][j] *= invDig;
			for (int j = i + 1; j < size; j++) {
				double mul = -data[j][i];
				if (mul != 0.0) {
					for (int k = i + 1; k < size; k++)
						data[j][k] += mul * data[i][k];
				}
			}
			// invDig is the diagonal of L after the swap, which completes forward substitution for
			// row i.
			x[i] = xi * invDig;
		}
		if (Math.abs(data[size - 1][size - 1]) < eps)
			throw new MatrixSolveException("matrix solve error at row " + size
					+ "/" + size);
		double xi = vec.get(size - 1);
		for (int j = 0; j < size - 1; j++) {
			xi -= data[size - 1][j] * x[j];
		}
		x[size - 1] = xi / data[size - 1][size - 1];
		for (int i = size - 2; i >= 0; i--) {
			for (int j = i + 1; j < size; j++) {
				x[i] -= data[i][j] * x[j];
			}
		}
		Vector ret = new Vector(size);
		for (int i = 0; i < size; i++)
			ret.set(order[i], x[i]);
		return ret;
	}

	/**
	 * Iterates from x = 0 on a copy in which each row is divided by its diagonal, leaving data
	 * unchanged; w = 1 gives plain Gauss-Seidel. If maxItr sweeps pass without convergence, the
	 * last iterate is returned without an exception.
	 */
	public Vector solveBySOR(Vector vec, double tol, int maxItr, double w)
			throws MatrixSolveException {
		double eps = tol * dataMax;
		int size = vec.size();
		Vector x = new Vector(size);
		double[][] A = new double[size][size];
		double[] b = new double[size];
		for (int i = 0; i < size; i++) {
			if (Math.abs(data[i][i]) < eps)
				throw new MatrixSolveException();
			double invDig = 1. / data[i][i];
			for (int j = 0; j < size; j++)
				A[i][j] = invDig * data[i][j];
			b[i] = invDig * vec.get(i);
		}
		for (int l = 0; l < maxItr; l++) {
			double znorm = 0.;
			double nnorm = 0.;
			for (int i = 0; i < size; i++) {
				double xGS = b[i];
				// x is updated in place, so entries j < i already hold this sweep's values.
				for (int j = 0; j < i; j++) {
					xGS -= A[i][j] * x.get(j);
				}
				for (int j = i + 1; j < size; j++) {
					xGS -= A[i][j] * x.get(j);
				}
				double oldxi = x.get(i);
				double xi = oldxi + w * (xGS - oldxi);
				x.set(i, xi);

				double e = xi - oldxi;
				znorm += e * e;
				nnorm += xi * xi;
			}
			// Convergence compares the squared change of the sweep with tol times the squared norm
			// of x, using tol itself rather than eps.
			if (znorm < tol * nnorm)
				return x;
		}
		return x;
	}

	public Vector solveByCG(Vector vec, double tol) throws MatrixSolveException {
		return solveByCG(vec, tol, vec.size());
	}

	/**
	 * Conjugate gradient from x = 0 with r = b and p = r. It stops once r·r falls below tol * b·b,
	 * and at the cap it returns the current x. A near-zero p·q throws because alpha and beta both
	 * divide by it.
	 */
	public Vector solveByCG(Vector vec, double tol, int maxl)
			throws MatrixSolveException {
		double eps = tol * dataMax;
		double tol2 = tol * Vector.innerProduct(vec, vec);
		int size = vec.size();
		Vector x = new Vector(size);
		Vector r = (Vector) vec.clone();
		Vector p = (Vector) r.clone();
		Vector q;
		maxl = Math.min(maxl, rowCount);
		for (int i = 0; i < maxl; i++) {
			// q is the product of the direction with this matrix, the only use of the matrix in
			// each step.
			q = p.mul(this);
			double pq = Vector.innerProduct(p, q);
			if (Math.abs(pq) < eps)
				throw new MatrixSolveException();
			double alpha = Vector.innerProduct(p, r) / pq;
			x.add(alpha, p);
			r.add(-alpha, q);
			double r2 = Vector.innerProduct(r, r);
			if (r2 < tol2)
				return x;
			// beta is formed against q so that the next direction beta*p + r stays conjugate to
			// the last one.
			double beta = -Vector.innerProduct(r, q) / pq;
			p.mul(beta);
			p.add(r);
		}
		return x;
	}

	/**
	 * Each call rebuilds the incomplete factorisation with getILU.
	 */
	public Vector solveByILUCG(Vector vec, double tol)
			throws MatrixSolveException {
		return solveByILUCG((DefaultMatrix) getILU(tol), vec, tol, vec.size());
	}

	public Vector solveByILUCG(Vector vec, double tol, int maxl)
			throws MatrixSolveException {
		return solveByILUCG((DefaultMatrix) getILU(tol), vec, tol, maxl);
	}

	/**
	 * Preconditioned CG: the preconditioner is applied by solving with the packed iluMatrix
	 * through the static solveByLU. The breakdown threshold eps is tol * tol2 and comes from the
	 * right side rather than dataMax.
	 */
	public Vector solveByILUCG(DefaultMatrix iluMatrix, Vector vec, double tol,
			int maxl) throws MatrixSolveException {
		double tol2 = tol * Vector.innerProduct(vec, vec);
		double eps = tol * tol2;
		int size = vec.size();
		Vector x = new Vector(size);
		Vector r = (Vector) vec.clone();
		Vector p = solveByLU(iluMatrix, r, tol);
		Vector q;
		maxl = Math.min(maxl, rowCount);
		for (int i = 0; i < maxl; i++) {
			// z only aliases r at this point, so rz is p·r.
			Vector z = r;
			double rz = Vector.innerProduct(p, z);
			q = p.mul(this);
			double pq = Vector.innerProduct(p, q);
			if (Math.abs(pq) < eps)
				throw new MatrixSolveException();
			double alpha = rz / pq;
			x.add(alpha, p);
			r.add(-alpha, q);
			double r2 = Vector.innerProduct(r, r);
			if (r2 < tol2)
				return x;
			// The preconditioned residual gives the next direction, beta*p + z.
			z = solveByLU(iluMatrix, r, tol);
			double beta = -Vector.innerProduct(q, z) / pq;
			p.mul(beta);
			p.add(z);
		}
		return x;
	}

	/**
	 * Runs the toLU elimination on a clone but updates an entry only while it is nonzero, so zero
	 * positions stay zero and no fill-in appears; the result uses the layout read by solveByLU.
	 */
	public Matrix getILU(double tol) throws MatrixSolveException {
		double eps = tol * dataMax;
		DefaultMatrix altMat = (DefaultMatrix) clone();
		for (int i = 0; i < rowCount - 1; i++) {
			if (Math.abs(altMat.get(i, i)) < eps)
				throw new MatrixSolveException();
			double invDig = 1. / altMat.get(i, i);
			for (int j = i + 1; j < rowCount; j++)
				altMat.set(i, j, invDig * altMat.get(i, j));
			for (int j = i + 1; j < rowCount; j++) {
				double mul = -altMat.get(j, i);
				if (mul != 0.0) {
					for (int k = i + 1; k < rowCount; k++) {
						if (altMat.get(j, k) != 0.) {
							altMat.add(j, k, mul * altMat.get(i, k));
						}
					}
				}
			}
		}
		altMat.init();
		return altMat;
	}

	/**
	 * Inverts a clone with TOLERANCE, leaving this matrix intact.
	 */
	public MatrixSolver inverse() throws MatrixSolveException {
		DefaultMatrixSolver reverse = (DefaultMatrixSolver) clone();
		return reverse.inverseNoPreserv(TOLERANCE);
	}

	/**
	 * Inverts a matrix already in packed LU form. With X as the inverse, entries above the
	 * diagonal come from U X = inverse of L, and entries on and below it from X L = inverse of U,
	 * growing the finished block from the bottom-right corner.
	 */
	public static MatrixSolver inverse(DefaultMatrix altMat, double tol)
			throws MatrixSolveException {
		double eps = tol * altMat.dataMax;
		int size = altMat.rowCount();
		DefaultMatrixSolver reverse = new DefaultMatrixSolver(size);

		for (int i = 0; i < size; i++) {
			if (Math.abs(altMat.get(i, i)) < eps)
				throw new MatrixSolveException();
		}
		// Example: L = [[2,0],[4,1]] and U01 = 0.5 give X11 = 1, X01 = -0.5, X10 = -4/2 = -2 and
		// X00 = (1 + 0.5*4)/2 = 1.5, which is the inverse of [[2,1],[4,3]].
		reverse.set(size - 1, size - 1, 1. / altMat.get(size - 1, size - 1));
		for (int i = size - 2; i >= 0; i--) {
			// j runs downward so that each reverse[k][i+1] with k > j is already set when it is
			// read.
			for (int j = i; j >= 0; j--) {
				double reScrb = 0.0;
				double reAltk = 0.0;
				for (int k = j + 1; k < size; k++) {
					reScrb -= altMat.get(j, k) * reverse.get(k, i + 1);
					reAltk -= reverse.get(i + 1, k) * altMat.get(k, j);
				}
				reverse.set(j, i + 1, reScrb);
				reverse.set(i + 1, j,  reAltk / altMat.get(j, j));
			}
			double xi = 1.0;
			for (int j = i + 1; j < size; j++) {
				xi -= reverse.get(i, j) * altMat.get(j, i);
			}
			reverse.set(i, i, xi / altMat.get(i, i));
		}
		reverse.init();
		return reverse;
	}

	/**
	 * Factorises data in place with the toLU loop, then applies the static inverse's recurrence,
	 * summing positively and negating on store. data keeps the factors, and the inverse is
	 * returned as a new matrix.
	 */
	public DefaultMatrixSolver inverseNoPreserv(double tol)
			throws MatrixSolveException {
		double eps = tol * dataMax;
		for (int i = 0; i < rowCount - 1; i++) {
			if (Math.abs(data[i][i]) < eps)
				throw new MatrixSolveException();
			double invDig = 1. / data[i][i];
			for (int j = i + 1; j < rowCount; j++)
				data[i][j] *= invDig;
			for (int j = i + 1; j < rowCount; j++) {
				double mul = -data[j][i];
				if (mul != 0.0) {
					for (int k = i + 1; k < rowCount; k++) {
						data[j][k] += mul * data[i][k];
					}
				}
			}
		}
		if (Math.abs(data[rowCount - 1][rowCount - 1]) < eps)
			throw new MatrixSolveException();
		DefaultMatrixSolver reverse = new DefaultMatrixSolver(rowCount);
		reverse.set(rowCount - 1, rowCount - 1,
				1. / data[rowCount - 1][rowCount - 1]);
		for (int i = rowCount - 2; i >= 0; i--) {
			for (int j = i; j >= 0; j--) {
				double reScrb = 0;
				double reAltk = 0;
				for (int k = j + 1; k < rowCount; k++) {
					reScrb += data[j][k] * reverse.get(k, i + 1);
					reAltk += reverse.get(i + 1, k) * data[k][j];
				}
				reverse.set(j, i + 1, -reScrb);
				reverse.set(i + 1, j, -reAltk / data[j][j]);
			}
			double xi = 0.;
			for (int j = i + 1; j < rowCount; j++) {
				xi += reverse.get(i, j) * data[j][i];
			}
			reverse.set(i, i, (1.0 - xi) / data[i][i]);
		}
		reverse.init();
		return reverse;
	}
}
