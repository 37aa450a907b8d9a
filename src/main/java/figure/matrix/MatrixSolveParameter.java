/*
 * Keeps one shared table of numeric settings for each solve method, filled with defaults when the
 * class loads. Callers read an entry's array through getParameters and replace it through
 * setParameters. getParameters hands back the stored array itself, so writing into it changes the
 * shared settings. setParameters copies the given array instead, so later edits to the caller's
 * array have no effect.
 */
package figure.matrix;

import java.util.HashMap;

public class MatrixSolveParameter {
	protected static class ParameterMap extends HashMap<MatrixSolveMethod, MatrixSolveParameter> {
		public ParameterMap() {
			put(MatrixSolveMethod.GAUSS, new MatrixSolveParameter(1.e-10));
			put(MatrixSolveMethod.GAUSS_JORDAN, new MatrixSolveParameter(1.e-10));
			put(MatrixSolveMethod.LU, new MatrixSolveParameter(1.e-10));
			// SOR gets three values, CG and ILUCG two, and the direct methods one, so the array
			// length depends on the method.
			put(MatrixSolveMethod.SOR, new MatrixSolveParameter(1.e-10, 10000., 1.0));
			put(MatrixSolveMethod.CG, new MatrixSolveParameter(1.e-10, 10000.));
			put(MatrixSolveMethod.ILUCG, new MatrixSolveParameter(1.e-10, 10000.));
		}
	}
	
	/**
	 * Static, so a change made through setParameters is seen by every later caller.
	 */
	private static ParameterMap map = new ParameterMap();
	private double[] param;
	
	private MatrixSolveParameter(double p) {
		param = new double[1];
		param[0] = p;
	}
	private MatrixSolveParameter(double param0, double param1) {
		param = new double[2];
		param[0] = param0;
		param[1] = param1;
	}
	private MatrixSolveParameter(double param0, double param1, double param2) {
		param = new double[3];
		param[0] = param0;
		param[1] = param1;
		param[2] = param2;
	}
	
	public static MatrixSolveParameter getParameter(MatrixSolveMethod method) {
		return map.get(method);
	}
	
	public static double[] getParameters(MatrixSolveMethod method) {
		MatrixSolveParameter parameter = getParameter(method);
		if (parameter == null) return null;
		return parameter.param;
	}
	
	public static void setParameters(MatrixSolveMethod method, double[] param) {
		MatrixSolveParameter parameter = getParameter(method);
		// An unmapped method or a null array leaves the settings unchanged; the new array may
		// differ in length from the old one.
		if (parameter == null || param == null) return;
		parameter.param = new double[param.length];
		System.arraycopy(param, 0, parameter.param, 0, param.length);
	}
	
}
