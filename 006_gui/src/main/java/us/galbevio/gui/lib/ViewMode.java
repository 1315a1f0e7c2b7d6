package us.galbevio.gui.lib;

import javafx.fxml.FXML;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum ViewMode {
    /**
     * Constant names are the --view values; each maps to the view model used for export.
     */
    @FXML simple(ViewType.Simple),
    @FXML full(ViewType.Full),
    @FXML io(ViewType.IO),
    @FXML mobile(ViewType.Mobile),
    @FXML debug(ViewType.Debug),

    ;

    final ViewType model;

}
