/*
 * Builds a flow-layout AWT toolbar that passes the canvas, the order choice and the shared text
 * fields to two button components.
 */
package rbf;

import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class RbfControlPanel extends Panel {
	public static final String ORDER[] = { "Gauss", "1", "2", "3", "4", "5"};

	public RbfControlPanel(RbfViewCanvas canvas) {
		super(new FlowLayout());
	
		Choice choice = new Choice();
		// Both buttons receive this same radius field, so they read one shared typed value.
		TextField radiusField = new TextField("1.0", 4);

		for (int i = 0; i < ORDER.length; i++) {
			choice.add(ORDER[i]);
		}
		// Index 0 preselects "Gauss" as the default order.
		choice.select(0);

		add(choice);
		add(new CalcFunctionButton(canvas, choice, radiusField));
		add(new Label("Radius:"));
		add(radiusField);
		TextField countField = new TextField("10", 4);
		add(new Label("Points:"));
		add(countField);
		add(new CreatePointsButton(canvas, countField, radiusField));
	}
}
