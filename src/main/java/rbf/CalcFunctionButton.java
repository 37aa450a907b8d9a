/*
 * Button that refits the canvas's model when pressed. The choice selects either a Gaussian basis,
 * using the radius typed in the text field, or a polyharmonic spline of the chosen order. The
 * model then rebuilds its surface grid from its existing points, and any failure is shown as the
 * canvas message instead of the surface.
 */
package rbf;

import java.awt.Button;
import java.awt.Choice;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CalcFunctionButton extends Button implements ActionListener {

	protected RbfViewCanvas canvas;
	protected Choice choice;
	protected TextField radiusField;

	public CalcFunctionButton(RbfViewCanvas canvas,
							Choice choice, TextField radiusField) {
		super("Calc");
		this.canvas = canvas;
		this.choice = choice;
		this.radiusField = radiusField;

		addActionListener(this);
	}

	public void actionPerformed(ActionEvent evt) {
		RbfDataModel model = canvas.getModel();

		// 20 intervals per axis over [0, 1] give a 21 by 21 grid of surface points.
		int nx = 20;
		int ny = 20;

		try {
			// グリッドの計算
			String str = choice.getSelectedItem();
			if (str.equals(RbfControlPanel.ORDER[0])) {
				double size = Double.parseDouble(radiusField.getText());
				model.createGrid(new GaussRbf(size), nx, 0.0, 1.0, ny, 0.0, 1.0);
			} else {
				// 多項式スプライン関数
				int order = Integer.parseInt(str);
				PolyharmonicSpline spline = PolyharmonicSpline.createFunction(order);
				model.createGrid(spline, nx, 0.0, 1.0, ny, 0.0, 1.0);
			}
			canvas.setMessage(null);
		} catch (Exception e) {
			canvas.setMessage(String.valueOf(e));
		}
		canvas.repaint();
	}
}
