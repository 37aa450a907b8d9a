/*
 * Button that replaces the model's points with a fresh random set and fits a Gaussian basis to
 * them, using the count and radius typed in the two fields; any error becomes the canvas message.
 */
package rbf;

import figure.Point3D;

import java.awt.Button;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

public class CreatePointsButton extends Button implements ActionListener {

	protected RbfViewCanvas canvas;
	protected Random random;
	protected TextField countField;
	protected TextField radiusField;

	public CreatePointsButton(RbfViewCanvas canvas, TextField countField, TextField radiusField) {
		super("Reset");
		this.canvas = canvas;
		this.countField = countField;
		this.radiusField = radiusField;

		addActionListener(this);

	    random = new Random();
	}

	public void actionPerformed(ActionEvent evt) {
		RbfDataModel model = canvas.getModel();

		int nx = 20;
		int ny = 20;

		try {
			// Both fields are parsed before clear(), so bad input leaves the old points and grid
			// in place.
			int pointCount = Integer.parseInt(countField.getText());
			double size = Double.parseDouble(radiusField.getText());

			// ランダムな点の生成
			model.clear();
	     	// addPoint skips a point within 1e-3 of an existing one in the xy plane, so fewer than
	     	// pointCount points may be kept.
	     	for (int i = 0; i < pointCount; i++) {
				model.addPoint(new Point3D(random.nextDouble(), random.nextDouble(), random.nextDouble()));
			}

			model.createGrid(new GaussRbf(size), nx, 0.0, 1.0, ny, 0.0, 1.0);
			canvas.setMessage(null);
		} catch (Exception e) {
			canvas.setMessage(String.valueOf(e));
		}
		canvas.repaint();
	}
}
