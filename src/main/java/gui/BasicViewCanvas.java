package gui;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.VolatileImage;

/** ビューのCanvasの共通部分。
* 
* <p>Canvasのpaintやupdateでのペイントの流れ、ペイントの上書きでのエラー処理表示など、
* 共通部分を実装する。
* 実際にペイントする描画要素はサブクラスに記述する。
* また、イベント処理も行わない。
*
*/
public class BasicViewCanvas extends Canvas {
	/** Canvasの大きさ。 */
	protected Dimension panelSize;
	/** 上書き用のイメージ。 */
	protected VolatileImage bgImage;
	/** 上書き用イメージのgraphics。 */
	protected Graphics2D bg;

	/** graphicsの設定 */
	protected void setPaint() {
		// サイズの設定
		panelSize = getSize();
		bgImage = createVolatileImage(panelSize.width, panelSize.height);
		bg = bgImage.createGraphics();
	}

	/** エラー表示。
	* 
	* <p>エラー文字列をg上部に表示する。
	* @param g	描画対照のGraphics2D。
	* @param message	エラーメッセージを含む文字列。
	*/
	protected void drawErrorMessage(Graphics2D g, String message) {
		// エラーメッセージの表示
		if (message != null) {
			g.drawString("Error:", 3, 20);
			g.drawString(message, 10, 40);
		} else {
			g.drawString("Data error", 3, 20);
		}
	}
}
