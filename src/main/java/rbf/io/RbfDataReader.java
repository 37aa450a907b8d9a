package rbf.io;

import figure.Point3D;
import fileio.TextDataReader;

import java.io.BufferedReader;

import rbf.GaussRbf;
import rbf.RbfDataModel;

/** RBFのデータファイルを読み込む。
* 
* <p>1行に1点、空白区切りで「x y z」と書かれたテキストから点を読み込み、
* {@link RbfDataModel}に追加する。空行は読み飛ばす。読み込み後、コントロールパネルの初期値
* (Gauss、半径1.0)で最初のグリッドを計算する。
*
*/
public class RbfDataReader extends TextDataReader {

	/** 読み込み先のモデル。 */
	protected RbfDataModel model;

	/** コンストラクタ。
	* 
	* @param model	読み込み先のモデル。
	*/
	public RbfDataReader(RbfDataModel model) {
		this.model = model;
	}

	/** バッファリングされたリーダーから点を読み込み、グリッドを計算する。
	* 
	* @param in	バッファリングされたリーダー。
	* @throws Exception	数値の形式が不正な場合や、点がない場合。
	*/
	public void readData(BufferedReader in) throws Exception {
		String line;
		while ((line = in.readLine()) != null) {
			String[] str = split(line);
			// A blank line splits to no fields and is skipped; fields past the third are ignored.
			if (str.length == 0) continue;
			model.addPoint(new Point3D(Double.parseDouble(str[0]),
					Double.parseDouble(str[1]), Double.parseDouble(str[2])));
		}
		// Grid of 20 by 20 cells over [0, 1] in x and y, so nodes are 0.05 apart; a point at x =
		// 0.85 sits on node 17.
		model.createGrid(new GaussRbf(1.0), 20, 0.0, 1.0, 20, 0.0, 1.0);
	}
}
