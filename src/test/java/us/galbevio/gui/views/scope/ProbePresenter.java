package us.galbevio.gui.views.scope;

import java.util.concurrent.ExecutorService;

import javafx.fxml.FXML;
import javafx.scene.control.Label;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

public class ProbePresenter {

    @FXML
    Label title;

    @Inject
    ExecutorService executor;

    @Inject
    String logPath;

    boolean injectedBeforePostConstruct;
    boolean destroyed;

    @PostConstruct
    void init() {
        injectedBeforePostConstruct = executor != null && logPath != null;
    }

    @PreDestroy
    void close() {
        destroyed = true;
    }

}
