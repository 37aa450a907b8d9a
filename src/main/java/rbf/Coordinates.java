package rbf;

import figure.Transform;

import java.awt.Graphics2D;
import java.awt.Point;

/** 座標軸の描画要素。
* 
*
*/
public class Coordinates {
	/** ラベル。 */
	public static final String LABEL[] = {"X", "Y", "Z"};
	/** 仮想空間の座標軸の頂点。 */
	protected ViewPoint3D vp[];	// [0] 原点 [1] x軸 [2] y軸 [3] z軸

	/** デフォルトコンストラクタ。 */
	public Coordinates() {
		vp = new ViewPoint3D[4];
		for (int i = 0; i < 4; i++) {
			vp[i] = new ViewPoint3D(0.0, 0.0, 0.0);
		}
	}

	/** 回転用の頂点の設定。
	* 
	* @param size	軸の描画長さ。
	* @param trans	回転変換用のtransform。
	*/
	public void setVertices(double size, Transform trans) {
		vp[1].set(size, 0.0, 0.0);
		vp[2].set(0.0, size, 0.0);
		vp[3].set(0.0, 0.0, size);

		for (int i = 1; i < 4; i++) {
			trans.rotate(vp[i]);
		}
	}

	/** 描画。
	* 
	* @param g	描画対照のGraphics。
	* @param base	グラフィックス座標上での基準点。
	*/
	public void paint(Graphics2D g, Point base) {
		int x = vp[0].getX(base);
		int y = vp[0].getY(base);

		for (int i = 0; i < 3; i++) {
			int xx = vp[i+1].getX(base);
			int yy = vp[i+1].getY(base);
			g.drawLine(x, y, xx, yy);
			g.drawString(LABEL[i], xx, yy - 5);
		}
	}
}
