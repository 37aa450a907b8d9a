package rbf;

import figure.Cube3D;
import figure.Point3D;
import figure.matrix.MatrixSolveException;

import java.util.ArrayList;

/** 多変数(2変数)でのRBFモデル。
* 
* <p>当てはめ対象の点と、計算したグリッドを管理する。
*
*/
public class RbfDataModel {

	/** 同一点とみなす距離の自乗のしきい値。 */
	protected static final double MIN_DISTANCE_SQ = 1.0e-6;

	/** データを構成する座標群。 */
	protected ArrayList<Point3D> points;

	/** グリッドの個数。X軸方向。 */
	public int nx;
	/** グリッドの個数。Y軸方向。 */
	public int ny;

	/** グリッドの制御点。 */
	protected Point3D[][] grid;
	/** グリッドの座標軸の範囲。*/
	protected Cube3D gridRange;

	/** デフォルトコンストラクタ。 */
	public RbfDataModel() {
		points = new ArrayList<Point3D>();
		// nx = ny = -1 marks "no grid". The canvas then builds a 0x0 array and draws no grid
		// lines.
		nx = -1;
		ny = -1;
		grid = new Point3D[0][0];
		gridRange = new Cube3D();
	}

	/** 描画要素の点の個数。
	* 
	* @return	点の個数。
	*/
	public int getPointCount() {
		return points.size();
	}

	/** 描画要素の点。
	* 
	* @return	点。
	*/
	public Point3D getPoint(int idx) {
		return points.get(idx);
	}

	/** 描画要素の点を追加する。
	* 
	* <p>既存の点とxy平面上で近すぎる点は追加しない。
	* @param p	追加する点の座標。
	*/
	public void addPoint(Point3D p) {
		int n = getPointCount();
		for (int i = 0; i < n; i++) {
			Point3D pp = getPoint(i);
			double dx = pp.x - p.x;
			double dy = pp.y - p.y;
			// Only x and y are compared, since they are the fit inputs. Points closer than 1.0e-3
			// in xy would give nearly equal matrix rows.
			if (dx * dx + dy * dy <= MIN_DISTANCE_SQ) return;
		}
		points.add(p);
	}

	/** 描画要素のグリッド。
	* 
	* @param x	x方向のグリッド番号。
	* @param y	y方向のグリッド番号。
	* @return	グリッド。
	*/
	public Point3D getGrid(int x, int y) {
		return grid[x][y];
	}

	/** 描画対照の座標軸の範囲。
	* 
	* @return	座標軸の範囲。
	*/
	public Cube3D getRange() {
		return gridRange;
	}

	/** 描画要素のクリア。 */
	public void clear() {
		points.clear();
		nx = -1;
		ny = -1;
		grid = new Point3D[0][0];
		gridRange = new Cube3D();
	}

	/** 描画要素のグリッド座標の計算  
	*
	* @param basis	動径基底関数。
	* @param num_x	x座標軸のグリッド数
	* @param x0	x座標軸のグリッド開始点
	* @param x1	x座標軸のグリッド終了点
	* @param num_y	y座標軸のグリッド数
	* @param y0	y座標軸のグリッド開始点
	* @param y1	y座標軸のグリッド終了点
	*/
	public void createGrid(Rbf basis,
			int num_x, double x0, double x1, int num_y, double y0, double y1)
						throws MatrixSolveException {

		// グリッド数の設定
		nx = num_x;
		ny = num_y;

		// RBFのモデルの設定
		int n = getPointCount();
		// x and y are the model inputs; z is the value to fit.
		double[][] data = new double[n][2];
		double[] values = new double[n];
		for (int i = 0; i < n; i++) {
			Point3D p = getPoint(i);
			data[i][0] = p.x;
			data[i][1] = p.y;
			values[i] = p.z;
		}
		basis.setBasePoint(data);
		basis.setWeight(values);

		// num_x intervals give num_x + 1 grid lines, e.g. 20 on [0, 1] gives step 0.05 and 21
		// columns.
		double dx = (x1 - x0) / num_x;
		double dy = (y1 - y0) / num_y;
		double p[] = new double[2];
		// データの範囲
		double min = 0.0, max = 0.0;
		grid = new Point3D[num_x + 1][num_y + 1];
		// グリッドの計算
		for (int i = 0; i <= num_x; i++) {
			double x = x0 + dx * i;
			for (int j = 0; j <= num_y; j++) {
				double y = y0 + dy * j;
				p[0] = x;
				p[1] = y;
				double z = basis.getValue(p);
				grid[i][j] = new Point3D(x, y, z);
				if (i == 0 && j == 0) {
					// The first grid value seeds min and max.
					min = max = z;
				} else {
					min = Math.min(min, z);
					max = Math.max(max, z);
				}
			}
		}
		// 座標軸の設定
		gridRange.setBounds(x0, y0, min, x1-x0, y1-y0, max-min);
	}
}
