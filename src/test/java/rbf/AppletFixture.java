/*
 * Runs RbfApplet outside a browser for tests. A temporary folder serves as both document base and
 * code base, and an AppletStub answers parameter lookups from the params map. Write data files and
 * set params before start(); start() then calls init(), shows the applet in a Frame and waits for
 * the canvas. control() and press() find and fire control-panel parts by their text, and dispose()
 * closes the Frame.
 */
package rbf;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** テスト用に、RbfAppletをAppletStubで起動してFrameに表示する。 */
public class AppletFixture {
	/** 格子点上の点 (x, y は 0.05 の倍数)。 */
	public static final double[][] POINTS = {
		{0.1, 0.2, 0.3}, {0.5, 0.5, 0.8}, {0.8, 0.3, 0.1}, {0.3, 0.85, 0.6}, {0.9, 0.9, 0.4}
	};

	/** ドキュメントベースのフォルダ。 */
	public File dir;
	/** アプレットのパラメータ。 */
	public Map<String, String> params = new HashMap<String, String>();
	/**
	 * Set by start().
	 */
	public RbfApplet applet;
	public Frame frame;

	public AppletFixture() throws Exception {
		// Files and folders registered for deleteOnExit are removed in reverse order of
		// registration, so files written later go first and leave the folder empty enough to
		// delete.
		dir = Files.createTempDirectory("rbf").toFile();
		dir.deleteOnExit();
	}

	/** ドキュメントベースにファイルを書く。 */
	public void write(String name, String text) throws Exception {
		File file = new File(dir, name);
		file.deleteOnExit();
		Files.writeString(file.toPath(), text);
	}

	/** POINTSをデータファイルとして書く。 */
	public void writePoints(String name) throws Exception {
		StringBuilder data = new StringBuilder();
		for (double[] p : POINTS) {
			// The leading space and the mixed tab and space separators exercise the reader's
			// splitting.
			data.append(" " + p[0] + "\t" + p[1] + " " + p[2] + "\n");
		}
		write(name, data.toString());
	}

	/** init()を呼んでFrameに表示し、Canvasが描画されるまで待つ。 */
	public RbfViewCanvas start() throws Exception {
		final URL base = dir.toURI().toURL();
		applet = new RbfApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			// A parameter that was never put returns null, as an absent applet parameter would.
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});
		applet.init();
		frame = new Frame();
		frame.add(applet);
		frame.setSize(500, 550);
		frame.setVisible(true);
		RbfViewCanvas canvas = canvas();
		// Polls for up to 500 × 20 ms = 10 s until zoomCoef is no longer zero, which the fixture
		// treats as a sign the canvas is ready.
		for (int i = 0; i < 500 && canvas.zoomCoef == 0; i++) {
			Thread.sleep(20);
		}
		// An empty task run with invokeAndWait returns only after the events queued before it have
		// been handled.
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
		return canvas;
	}

	public RbfViewCanvas canvas() {
		// Relies on the canvas being the applet's first child and the control panel its second.
		return (RbfViewCanvas)applet.getComponent(0);
	}

	/** コントロールパネルの部品。labelのLabelの次の部品、またはlabelのButton。 */
	public Component control(String label) {
		Container panel = (Container)applet.getComponent(1);
		Component[] c = panel.getComponents();
		for (int i = 0; i < c.length; i++) {
			// For a Label the field beside it is returned; for a Button the button itself.
			if (c[i] instanceof Label && ((Label)c[i]).getText().equals(label)) return c[i + 1];
			if (c[i] instanceof java.awt.Button && ((java.awt.Button)c[i]).getLabel().equals(label)) return c[i];
		}
		throw new IllegalArgumentException(label);
	}

	/** ボタンを押す。 */
	public void press(String label) {
		Component button = control(label);
		// Dispatching on the calling thread runs the action listeners before this method returns.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
	}

	public void dispose() {
		// The null check allows dispose() after a test that never reached start().
		if (frame != null) frame.dispose();
	}
}
