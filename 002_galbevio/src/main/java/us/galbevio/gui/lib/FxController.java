package us.galbevio.gui.lib;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;

public abstract class FxController {

	/**
	 * FXML calls this after injection; the real setup is routed onto the FX thread.
	 */
	@FXML
	private final void initialize() {
		FxUtils.runOnFxThread(this::initializeFx);
	}

	protected abstract void initializeFx();

	// Subclass can have access to location and resource bundle
	@FXML
	protected URL location;

	@FXML
	protected ResourceBundle resources;

}
