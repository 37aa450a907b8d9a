package rbf;

import figure.Vector;
import figure.matrix.DefaultMatrixSolver;
import figure.matrix.MatrixSolveException;

/** 基底動径関数のモデル。
* 
* <p>動径基底関数の基底クラス。
* <p>データの点から、これを基底関数とする単純な線形補間で入力に対する出力を
* 出力する。
* 各種基底関数はこのクラスをサブクラス化して、basisFunction(int, double[])と
* atRZero()を実装する。
*
*/
public abstract class Rbf {
	
	/** データの個数。 */
	protected int dataCount = 0;
	/** 変数の個数。 */
	protected int varCount = 0;
	/** 基準点のデータ。dataCount * varCount の2次元データ。 */
	protected double[][] basePoints;
	/** 重み係数。配列のサイズは、基準点の係数及び多項式の項の係数。*/
	protected double[] weights;

	/** デフォルトコンストラクタ。<br>
	* 基底関数は設定せず、サブクラスに任せる。
	*/
	protected Rbf() {}

	/** 基底関数の評価。
	* 
	* <p>計算する基底関数の評価。基準点のi番目と位置pの評価結果を返す。
	* <p>サブクラスはこのメソッドを実装して、各種基底関数の評価を実装する。
	* 多項式の項は実装しない。
	*
	* @param i	点{x<sub>i</sub>}のインデックス。
	* @param p	現在の点の座標を含む配列。
	* @return	θ(r)の評価結果。
	*/
	public abstract double basisFunction(int i, double[] p);

	/** 基底関数の0における値。
	* 
	* <p>θ(0)の値を返す。係数行列の対角成分に使われる。
	*
	* @return	θ(0)の値。
	*/
	public abstract double atRZero();

	/** RBFモデルの構築。
	* 
	* <p>当てはめの点の座標を設定する。{x<sub>i</sub>}に相当する。<br>
	* dataCount * varCount というサイズの座標を2次元配列で設定する。<br>
	* 
	* @param x	モデルの当てはめ対象のデータ。sample[][]。
	*/
	public void setBasePoint(double[][] x) {
		dataCount = x.length;
		// Needs at least one row, because x[0] is read. Every row must have at least varCount
		// values.
		varCount = x[0].length;
		// A private copy, so later changes to x do not affect the model.
		basePoints = new double[dataCount][varCount];
		for (int i = 0; i < dataCount; i++) {
			for (int j = 0; j < varCount; j++) {
				basePoints[i][j] = x[i][j];
			}
		}
		// Layout: dataCount basis weights, then the constant term, then one weight per variable.
		// Example: 5 points in 2 variables gives 8 weights.
		weights = new double[dataCount + varCount + 1];
	}

	/** RBFモデルの構築。
	* 
	* <p>重み係数を求める。
	* <p>係数は、重み係数及び多項式の項の係数として、dataCount + varCount + 1のサイズの
	* 1次元配列に保持される。
	*
	* @param data	モデルの当てはめ対象のデータに対する出力。
	* @throws MatrixSolveException	線形代数の解法でエラーが発生した場合。
	*/
	public void setWeight(double[] data) throws MatrixSolveException {
		// Solves [Φ P; Pᵀ 0][w; c] = [f; 0]. Φ holds the basis values between points and P the
		// rows (1, x). setBasePoint must be called first. data needs at least dataCount values.
		int n = dataCount + varCount + 1;	// 行列のサイズ。変数+1だけある。
		DefaultMatrixSolver solver = new DefaultMatrixSolver(n);
		Vector b = new Vector(n);

		for (int i = 0; i < dataCount; i++) {
			solver.set(i, i, atRZero());
			// Φ is symmetric, so only the upper triangle is evaluated and then mirrored.
			for (int j = i + 1; j < dataCount; j++) {
				double v = basisFunction(j, basePoints[i]);
				solver.set(i, j, v);
				solver.set(j, i, v);
			}
			// Column dataCount is the constant term. Its row forces the basis weights to sum to
			// zero.
			solver.set(i, dataCount, 1.0);
			solver.set(dataCount, i, 1.0);

			// 多項式の項の設定、入力の数値＝基底関数の引数として計算させる
			for (int j = 0; j < varCount; j++) {
				solver.set(i, dataCount + 1 + j, basePoints[i][j]);
				solver.set(dataCount + 1 + j, i, basePoints[i][j]);
			}
			// 右辺値の設定
			b.set(i, data[i]);
		}

		// 右辺値の設定
		b.set(dataCount, 0.0);
		// The zero right-hand sides force the weights to be orthogonal to the linear terms.
		for (int i = 0; i < varCount; i++) {
			b.set(dataCount + 1 + i, 0.0);
		}

		// 係数の計算
		Vector coef = solver.solveByLUNoPreserv(b, 1.0e-8);
		for (int i = 0; i < n; i++) {
			weights[i] = coef.get(i);
		}
	}

	/** モデルの評価値。
	* 
	* <p>RBFモデルの評価値を求める。
	* 
	* @param p	入力値の数値。
	* @return	当てはめの出力値。
	*/
	public double getValue(double[] p) {
		double v = 0.0;

		for (int i = 0; i < dataCount; i++) {
			// Reads the weights in the same order setWeight stores them. p needs at least varCount
			// entries.
			v += weights[i] * basisFunction(i, p);
		}
		v += weights[dataCount];

		for (int i = 0; i < varCount; i++) {
			v += weights[dataCount + 1 + i] * p[i];
		}
		return v;
	}

	/** 基準点と現在の位置との距離の自乗を返す。
	*
	* @param i	{x<sub>i</sub>}の番号。
	* @param p	現在の位置。
	* @return	d<sub>i</sub><sup>2</sup>。
	*/
	protected double distanceSq(int i, double[] p) {
		double r = 0.0;

		for (int j = 0; j < varCount; j++) {
			r += (p[j] - basePoints[i][j]) * (p[j] - basePoints[i][j]);
		}

		return r;
	}
}
