package us.galbevio.gui.views.scope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.Services;

/**
 * The view base loads x.fxml beside the view with its presenter, stylesheet and bundle; the
 * registry fills the presenter's @Inject fields by type and by name before @PostConstruct.
 */
class FxmlViewTest {

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @AfterEach
    void clearRegistry() {
        Services.clear();
    }

    @Test
    void loadsTheViewWithAnInjectedPresenter() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        ServiceRegistry.register(ExecutorService.class, executor);

        ProbeView view = new ProbeView(Map.of("logPath", "/tmp/run.hebilog"));
        Parent root = view.getView();
        ProbePresenter presenter = view.getController();

        assertSame(presenter.title, root);
        assertEquals("Gains", ((Label) root).getText());
        assertTrue(root.getStylesheets().get(0).endsWith("probe.css"));
        assertSame(executor, presenter.executor);
        assertEquals("/tmp/run.hebilog", presenter.logPath);
        assertTrue(presenter.injectedBeforePostConstruct);

        Services.clear();
        assertTrue(presenter.destroyed);
        executor.shutdown();
    }

    @Test
    void createsAnUnregisteredServiceOnceAndSharesIt() {
        StringBuilder first = Services.get(StringBuilder.class);
        assertSame(first, Services.get(StringBuilder.class));
        assertThrows(IllegalStateException.class, () -> Services.get(Runnable.class));
    }

}
