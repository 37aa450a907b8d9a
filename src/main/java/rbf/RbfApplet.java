/*
 * Applet that loads point data from a file beside its page, builds the view canvas and its control
 * panel, and lays them out. getDataModel must run before the canvas is built, because it sets the
 * message field that the canvas receives. On failure the model is null and the message holds the
 * error text. Colors and font come from applet parameters, with fallbacks when they are absent.
 */
package rbf;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.net.URL;

import rbf.io.RbfDataReader;

public class RbfApplet extends Applet {

	protected String message;

	public void init() {
		Color bgColor = getTagColor("backgroundColor");
		Color fgColor = getTagColor("foregroundColor");

		// データの設定
		RbfDataModel model = getDataModel();

		// Canvasの設定
		RbfViewCanvas canvas = new RbfViewCanvas(model, message, getTagFont(), bgColor, fgColor);

		// ActionManagerの設定
		RbfActionManager manager = new RbfActionManager(canvas);

		setLayout(new BorderLayout());
		add(canvas, "Center");
		add(manager.getControlPanel(), "South");
	}

	public void destroy() {
		removeAll();
	}

	public RbfDataModel getDataModel() {
		String dataFile = getParameter("data");
		// Without a data parameter, the file sample.dat is read, resolved against the document
		// base.
		if (dataFile == null) {
			dataFile = "sample.dat";
		}

		message = null;	// 初期化
		try {
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		} catch (SecurityException e) {
			message = String.valueOf(e);
			return null;
		}
		RbfDataModel model = new RbfDataModel();
		try {
			RbfDataReader reader = new RbfDataReader(model);
			reader.read(new URL(getDocumentBase(), dataFile));
		} catch (Exception e) {
			message = String.valueOf(e);
			e.printStackTrace();
			return null;
		}
		return model;
	}

	protected Color getTagColor(String str) {
		String colorStr = getParameter(str);
		if (colorStr == null) return null;
		try {
			// The parameter is read as hexadecimal RGB, so FF0000 gives pure red; bad text yields
			// null, and the canvas then falls back to white or black.
			return new Color(Integer.parseInt(colorStr, 16));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	protected Font getTagFont() {
		String str = getParameter("fontName");
		if (str == null) {
			str = "Serif";
		}
		int style = Font.PLAIN;
		String styleStr = getParameter("fontStyle");
		if (styleStr != null) {
			// Any style text other than bold or italic leaves the font plain.
			if (styleStr.equals("bold")) {
				style = Font.BOLD;
			} else if (styleStr.equals("italic")) {
				style = Font.ITALIC;
			}
		}
		int size = 14;
		String sizeStr = getParameter("fontSize");
		// parseInt(null) also throws NumberFormatException, so a missing or invalid fontSize keeps
		// the size at 14.
		try {
			size = Integer.parseInt(sizeStr);
		} catch (NumberFormatException e) {}

		return new Font(str, style, size);
	}

	public String getAppletInfo() {
		return "Applet of RBF interpolation sample.\nAuthor A.Example";
	}

	public String[][] getParameterInfo() {
		String[][] info = {
			{"fontName", "String", "Font name. Default is Serif."},
			{"fontStyle", "int", "Font style. Default is Font.PLAIN."},
			{"fontSize", "int", "Font size. Default is 14."},
			{"backgroundColor", "hexadecimal RGB number", "The color of background."},
			{"foregroundColor", "hexadecimal RGB number", "The color of foreground."}
		};
		return info;
	}
}
