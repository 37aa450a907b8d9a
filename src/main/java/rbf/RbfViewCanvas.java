package rbf;

import figure.Cube3D;
import figure.Point3D;
import figure.Transform;

import gui.BasicViewCanvas;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.text.DecimalFormat;

/** RBFの描画要素。
* 
* <p>{@link RbfDataModel}を保持したCanvas。イベント処理は、Managerを挟むので行わない。
*
*/
public class RbfViewCanvas extends BasicViewCanvas {
	/** 点を描画するための定数。半径。 */
	protected static final int POINT_R = 3;
	/** 点を描画するための定数。直径。 */
	protected static final int POINT_D = 6;
	/** 拡大率の計算に使う範囲の大きさの下限値。 */
	public static final double MIN_VALUE = 1.0e-10;
	/** 数値の表示用Format。 */
	protected static final DecimalFormat FORM = new DecimalFormat("0.000E0");

	/** x軸のグリッド数。 */
	protected int nx;
	/** y軸のグリッド数。 */
	protected int ny;
	/** z軸のグリッド数。 */
	protected int nz;

	/** 表示するデータ。 */
	protected RbfDataModel model;
	/** 描画座標系。 */
	protected Cube3D range;

	/** 表示座標系の1次元方向のサイズ。 */
	protected int viewSize;
	/** グラフィックスの中心座標。 */
	protected Point centerPoint;
	/** 平行移動、回転、拡大縮小の変換。 */
	protected Transform transform;

	/** 変換係数。 */
	protected double transCoef;
	/** 変換係数。 */
	protected double rotateCoef;
	/** 変換係数。 */
	protected double zoomCoef;

	/** 座標軸の描画要素。 */
	protected Coordinates coord;
	/** モデルの当てはめが出来ない場合の中断のためのエラーメッセージ。 */
	protected String message;
	/** ラベルや文字のフォント。 */
	protected Font font;
	/** 背景の色。 */
	protected Color bgColor;
	/** 前景の色。 */
	protected Color fgColor;
	/** 点の色。 */
	protected Color pointColor;
	/** グリッドの色。 */
	protected Color gridColor;

	/** コンストラクタ。
	* 
	* @param model	描画対象のモデル。
	* @param message	モデルの当てはめが出来ない場合の中断のためのエラーメッセージ。
	* @param font	ラベルや文字のフォント。
	* @param bgColor	背景の色。
	* @param fgColor	前景の色。
	*/
	public RbfViewCanvas(RbfDataModel model, String message, Font font, Color bgColor, Color fgColor) {
		// model is null when loading failed. message is then set, so painting never reaches the
		// model.
		this.model = model;
		this.message = message;
		transform = new Transform();
		coord = new Coordinates();
		this.font = font;
		setColors(bgColor, fgColor);
		pointColor = Color.RED;
		gridColor = Color.BLUE;
	}

	protected void setColors(Color bgColor, Color fgColor) {
		if (bgColor == null) {
			this.bgColor = Color.WHITE;
		} else {
			this.bgColor = bgColor;
		}
		if (fgColor == null) {
			this.fgColor = Color.BLACK;
		} else {
			this.fgColor = fgColor;
		}
		// Resolved colors are used, so a missing colour parameter never reaches setBackground.
		setBackground(this.bgColor);
	}

	protected void setMessage(String message) {
		this.message = message;
	}

	/** モデルの取得。
	* 
	* @return	モデル。
	*/
	public RbfDataModel getModel() {
		return model;
	}

	/** 平行移動。
	* 
	* <p>モデルの平行移動。ただし、このクラスの描画要素に対して、平行移動の変換のみを
	* 加えるだけで、表示が更新されるわけではない。
	* 
	* @param x	x座標軸の変位量。
	* @param y	y座標軸の変位量。
	*/
	public void translate(int x, int y) {
		// y is negated because screen y grows downward while model y grows upward.
		transform.translate(transCoef * x, -transCoef * y, 0.0);
	}

	/** 回転。
	* 
	* <p>モデルの回転。ただし、このクラスの描画要素に対して、回転変換のみを
	* 加えるだけで、表示が更新されるわけではない。
	* 
	* @param dx	x座標軸の変位量。
	* @param dy	y座標軸の変位量。
	*/
	public void rotate(int dx, int dy) {
		// The drag amounts are passed swapped (dy first). A drag of viewSize pixels gives an angle
		// of π.
		transform.rotate(rotateCoef * dy, rotateCoef * dx, 0);
	}

	/** 拡大縮小。
	* 
	* <p>モデルの拡大。ただし、このクラスの描画要素に対して、拡大縮小変換のみを
	* 加えるだけで、表示が更新されるわけではない。
	* 
	* @param dx	x座標軸の変位量。
	* @param dy	y座標軸の変位量。
	*/
	public void zoom(int dx, int dy) {
		// The factor is 2^((dx + dy) / viewSize), e.g. viewSize 400 with dx + dy = 200 gives about
		// 1.414. A negative drag shrinks.
		transform.zoom(Math.pow(2.0, zoomCoef * (dx + dy)));
	}

	/** 上書き。
	* 
	* <p>オフスクリーンに描画して画面に上書きだけを行い、エッジのチラつきを防ぐ。
	* @param g	描画対象のGraphics。
	*/
	public void update(Graphics g) {
		// Overriding update skips the default background clear, and with it the flicker. Sizes
		// come from the last paint().
		if (message != null) {
			drawErrorMessage(bg, message);
		} else {
			paintModel(bg);
		}
		g.drawImage(bgImage, 0, 0, this);
	}

	/** 描画。
	* 
	* <p>オフスクリーンに描画して画面に描画する
	* @param g	描画対象のGraphics。
	*/
	public void paint(Graphics g) {
		// Recomputes view size and drag coefficients before drawing, so resizes take effect here.
		setPaint();
		if (message != null) {
			drawErrorMessage(bg, message);
		} else {
			paintModel(bg);
		}

		g.drawImage(bgImage, 0, 0, this);
	}

	/** graphicsの設定 */
	protected void setPaint() {
		super.setPaint();
		bg.setFont(font);
		// サイズの設定
		viewSize = Math.min(panelSize.width, panelSize.height);
		centerPoint = new Point(viewSize / 2, viewSize / 2);
		transCoef = 1.0;
		rotateCoef = Math.PI / viewSize;
		zoomCoef = 1.0 / viewSize;
	}

	/** エラー表示。
	* 
	* <p>エラー文字列をg上部に表示する。
	* @param g	描画対照のGraphics2D。
	* @param message	エラーメッセージを含む文字列。
	*/
	protected void drawErrorMessage(Graphics2D g, String message) {
		g.setColor(fgColor);
		// The colour must be set before the base class draws the text.
		super.drawErrorMessage(g, message);
	}

	/** モデルの描画。
	* 
	* <p>範囲の中心からの相対座標を拡大し、transformで変換して
	* ViewPoint3Dクラスに変換し、点、グリッド、座標軸を描画する。
	* 
	* @param g	描画対照のGraphics2D。
	*/
	public void paintModel(Graphics2D g) {
		g.setColor(bgColor);
		g.fillRect(0, 0, panelSize.width, panelSize.height);

		// 範囲の取得
		range = model.getRange();

		// 中心座標
		Point3D zero = range.getCenterLocation();
		// viewSize
		double size = Math.max(range.width, range.height);
		// The larger of the x and y extents fills 80% of the view, e.g. extent 1 and view 300 give
		// 240. MIN_VALUE avoids division by zero for an empty or single-point range.
		double scale = 0.8 * viewSize / Math.max(size, MIN_VALUE);

		// 10% of the view is used as axis length and margin.
		double l = 0.1 * viewSize;
		// 軸の設定
		coord.setVertices(l, transform);

		// 軸ベクトルの原点の指定
		Point coordBase = new Point((int)l, panelSize.height - (int)l);

		// viewSizeの倍率で座標だけの設定を行った後、Transform行列で座標の変換を行う。
		// それぞれの座標配列は、ViewPoint3Dクラスが保持する。
		double cx = centerPoint.getX();
		double cy = centerPoint.getY();

		// 点の描画
		g.setColor(pointColor);
		int pn = model.getPointCount();
		for (int i = 0; i < pn; i++) {
			ViewPoint3D p = getViewPoint(model.getPoint(i), scale, zero);
			int x = (int)(cx + p.x);
			// Screen y is inverted.
			int y = (int)(cy - p.y);
			// Offset by the radius so the dot is centred on the point.
			g.fillOval(x - POINT_R, y - POINT_R, POINT_D, POINT_D);
		}

		// グリッドの描画
		g.setColor(gridColor);
		// After clear() nx = -1, which gives a 0x0 array, and no lines are drawn.
		ViewPoint3D[][] grid = new ViewPoint3D[model.nx + 1][model.ny + 1];
		for (int i = 0; i <= model.nx; i++) {
			for (int j = 0; j <= model.ny; j++) {
				grid[i][j] = getViewPoint(model.getGrid(i, j), scale, zero);
			}
		}
		// The first pass joins (i, j) to (i + 1, j), hence i < nx. The second pass joins along j,
		// hence j < ny.
		for (int i = 0; i < model.nx; i++) {
			for (int j = 0; j <= model.ny; j++) {
				int x1 = (int)(cx + grid[i][j].x);
				int y1 = (int)(cy - grid[i][j].y);
				int x2 = (int)(cx + grid[i+1][j].x);
				int y2 = (int)(cy - grid[i+1][j].y);
				g.drawLine(x1, y1, x2, y2);
			}
		}
		for (int i = 0; i <= model.nx; i++) {
			for (int j = 0; j < model.ny; j++) {
				int x1 = (int)(cx + grid[i][j].x);
				int y1 = (int)(cy - grid[i][j].y);
				int x2 = (int)(cx + grid[i][j+1].x);
				int y2 = (int)(cy - grid[i][j+1].y);
				g.drawLine(x1, y1, x2, y2);
			}
		}

		// 座標軸の描画
		g.setColor(fgColor);
		coord.paint(g, coordBase);
	}

	/** 座標の変換。
	* 
	* <p>中心座標からの相対座標を拡大し、transformで変換した座標を作る。
	* @param p	変換する座標。
	* @param scale	座標の拡大率。
	* @param zero		中心座標。
	* @return			作った座標。
	*/
	protected ViewPoint3D getViewPoint(Point3D p, double scale, Point3D zero) {
		// Coordinates are made relative to the range centre, so rotation and zoom pivot about the
		// model centre.
		ViewPoint3D pp = new ViewPoint3D(
						scale * (p.x - zero.x),
						scale * (p.y - zero.y),
						scale * (p.z - zero.z)
						);
		transform.trans(pp);
		return pp;
	}
}
