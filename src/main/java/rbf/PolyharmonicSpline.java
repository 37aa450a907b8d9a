/*
 * Polyharmonic spline bases r^k, with an extra log r factor when k is even. createFunction picks
 * the subclass by parity, so order 3 yields Odd and order 2 yields Even.
 */
package rbf;

/** 多項式のスプライン関数。
* 
* <p>多項式のスプライン関数。サブクラスで偶数、奇数のぞれぞれの
* スプライン関数が実装されている。<br>
* 基底関数を生成して、そのインスタンスを返すファクトリメソッドが
* 実装されている。偶数、奇数によって処理が変わるためである。
*
*/
public abstract class PolyharmonicSpline extends Rbf {
	protected int order;

	protected PolyharmonicSpline(int order) {
		this.order = order;
	}

	// 偶数、奇数によって処理が変わるので、
	// ファクトリメソッドで、生成する関数を決める
	public static PolyharmonicSpline createFunction(int order) {
		if (order % 2 == 0) {
			return new Even(order);
		} else {
			return new Odd(order);
		}
	}

	public double atRZero() { return 0.0; }

	// 偶数次の関数
	public static class Even extends PolyharmonicSpline {
		protected Even(int order) { super(order); }

		// 計算用のメソッド
		public double basisFunction(int idx, double[] p) {
			double sq = distanceSq(idx, p);
			// At a base point log(0) would be minus infinity, so the limit value 0 is returned.
			if (sq == 0) return atRZero();

			// For order 2 and r = 2 this returns 4 · ln 2, about 2.77.
			double v = Math.sqrt(sq);
			// 2で割らない
			return Math.pow(v, order) * Math.log(v);
		}
	}

	// 奇数次の関数
	public static class Odd extends PolyharmonicSpline {
		protected Odd(int order) { super(order); }

		// 計算用のメソッド
		public double basisFunction(int idx, double[] p) {
			// 2で割らない
			return Math.pow(Math.sqrt(distanceSq(idx, p)), order);
		}
	}
}
