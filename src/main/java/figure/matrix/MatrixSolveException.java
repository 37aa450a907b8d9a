/*
 * Checked exception that every MatrixSolver solve method may throw.
 */
package figure.matrix;

public class MatrixSolveException extends Exception {
	public MatrixSolveException() {
		super();
	}
	public MatrixSolveException(String st) {
		super(st);
	}
}
