/*
 * Gaussian basis exp(-d²/r²); when the distance d equals the radius r it gives exp(-1), about
 * 0.37.
 */
package rbf;

/** ガウス型の動径基底関数。
* 
* <p>ガウス型の動径基底関数。
*
*/
public class GaussRbf extends Rbf {

	protected double r;
	protected double ri;

	public GaussRbf(double r) {
		this.r = r;
		ri = 1.0 / (r * r);
	}

	public double atRZero() { return 1.0; }

	// 計算用のメソッド
	public double basisFunction(int idx, double[] p) {
		return Math.exp(-ri * distanceSq(idx, p));
	}
}
