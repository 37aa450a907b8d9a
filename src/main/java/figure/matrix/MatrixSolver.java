/*
 * Declares a Matrix that can also solve a linear system for a right-hand-side Vector, by
 * elimination, LU factorization or iterative methods, and can compute its inverse. solve takes the
 * method as a MatrixSolveMethod, while each solveBy method takes its tolerance and limits as
 * explicit arguments. Failures surface as MatrixSolveException.
 */
package figure.matrix;

import figure.Matrix;
import figure.Vector;

public interface MatrixSolver extends Matrix {
	public MatrixSolver extruct(int dimen, int[] erow, int[] ecol);
	public Vector solve(Vector vec, MatrixSolveMethod method) throws MatrixSolveException;
	public Vector solveByGauss(Vector vec, double tol) throws MatrixSolveException;
	public Vector solveByGaussJordan(Vector vec, double tol) throws MatrixSolveException;
	public Matrix getLU(double tol) throws MatrixSolveException;
	public Vector solveByLU(Vector vec, double tol) throws MatrixSolveException;
	public Vector solveBySOR(Vector vec, double tol, int maxItr, double w) throws MatrixSolveException;
	public Vector solveByCG(Vector vec, double tol) throws MatrixSolveException;
	public Vector solveByCG(Vector vec, double tol, int maxl) throws MatrixSolveException;
	public Vector solveByILUCG(Vector vec, double tol) throws MatrixSolveException;
	public Vector solveByILUCG(Vector vec, double tol, int maxl) throws MatrixSolveException;
	public MatrixSolver inverse() throws MatrixSolveException;
}
