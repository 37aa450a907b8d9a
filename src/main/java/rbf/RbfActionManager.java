/*
 * Turns mouse drags on the canvas into view changes. Each press records a start point, and each
 * drag sends the pixel step since the previous event to translate, zoom or rotate, then repaints.
 */
package rbf;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** RBFの描画要素のイベント処理。
* 
* <p>{@link RbfViewCanvas}のマウス操作を受けて、ドラッグで回転、Shift+ドラッグで平行移動、
* Ctrl+ドラッグで拡大縮小を行う。また、操作用の{@link RbfControlPanel}を生成する。
*
*/
public class RbfActionManager extends MouseAdapter {

	/** 操作対象のCanvas。 */
	protected RbfViewCanvas canvas;
	/** 操作用のパネル。 */
	protected RbfControlPanel controlPanel;
	/** 直前のマウスの位置。 */
	protected Point lastPoint;

	/** コンストラクタ。
	* 
	* @param canvas	操作対象のCanvas。
	*/
	public RbfActionManager(RbfViewCanvas canvas) {
		this.canvas = canvas;
		controlPanel = new RbfControlPanel(canvas);
		canvas.addMouseListener(this);
		canvas.addMouseMotionListener(this);
	}

	/** 操作用のパネルの取得。
	* 
	* @return	操作用のパネル。
	*/
	public RbfControlPanel getControlPanel() {
		return controlPanel;
	}

	public void mousePressed(MouseEvent evt) {
		// This must run before any drag, since mouseDragged reads lastPoint.
		lastPoint = evt.getPoint();
	}

	public void mouseDragged(MouseEvent evt) {
		int dx = evt.getX() - lastPoint.x;
		int dy = evt.getY() - lastPoint.y;
		// Updating here keeps each step incremental: dragging x from 10 to 15 to 18 sends dx 5,
		// then 3.
		lastPoint = evt.getPoint();

		// Shift is checked first, so Shift+Ctrl translates.
		if (evt.isShiftDown()) {
			canvas.translate(dx, dy);
		} else if (evt.isControlDown()) {
			canvas.zoom(dx, dy);
		} else {
			canvas.rotate(dx, dy);
		}
		canvas.repaint();
	}
}
