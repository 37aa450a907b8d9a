package rbf;

import figure.Point3D;

import java.awt.Point;

/** 描画座標。
* 
* <p>Point3Dに加え、基準点からの相対座標で描画出来るようにする。
*
*/
public class ViewPoint3D extends Point3D {

	/** 座標の設定。
	* 
	* @param x	x座標。
	* @param y	y座標。
	* @param z 	z座標。
	*/
	public ViewPoint3D(double x, double y, double z) {
		super(x, y, z);
	}

	/** 相対座標での取得。
	* 
	* <p>基準点に対する相対座標でx座標を返す。
	* @param core 		描画グラフィクスの座標の中心にする座標点。
	* @return			相対座標での、x座標。
	*/
	public int getX(Point core) {
		return (int)(x + core.getX());
	}

	/** 相対座標での取得。
	* 
	* <p>基準点に対する相対座標でy座標を返す。
	* @param core 		描画グラフィクスの座標の中心にする座標点。
	* @return			相対座標での、y座標。
	*/
	public int getY(Point core) {
		return (int)(-y + core.getY());
	}

	/** 相対座標での取得。
	* 
	* <p>基準点に対する相対座標でPointを返す。
	* @param core 		描画グラフィクスの座標の中心にする座標点。
	* @return			相対座標での、Point。
	*/
	public Point getPoint(Point core) {
		return new Point((int)(x + core.getX()), (int)(-y + core.getY()));
	}
}
