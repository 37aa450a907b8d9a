/*
 * Lists the solver choices a caller passes to MatrixSolver.solve, each carrying a display label.
 */
package figure.matrix;

public enum MatrixSolveMethod {
	GAUSS("Gauss"),
	GAUSS_JORDAN("Gauss Jordan"),
	LU("LU"),
	SOR("SOR"),
	CG("CG"),
	ILUCG("ILUCG");

	private final String name;

	private MatrixSolveMethod(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
