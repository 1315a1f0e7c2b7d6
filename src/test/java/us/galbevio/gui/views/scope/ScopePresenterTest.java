package us.galbevio.gui.views.scope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleTreeController;
import us.galbevio.gui.lib.PipelineFactory;
import us.galbevio.gui.lib.Services;

/**
 * The main window's presenter: its keyboard shortcuts (tabs by number and stepping round the ends,
 * nothing without the shortcut key, families opened and closed one level) and the lookup rate it
 * binds (the settings' rate while the lookup toggle is on, none while it is off).
 */
class ScopePresenterTest {

    @BeforeAll
    static void startFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
    }

    @Test
    void tabsByNumberWrapAroundAndFamiliesOpenOneLevel() throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                ScopePresenter presenter = new ScopePresenter();
                TabPane tabs = new TabPane(new Tab("0"), new Tab("1"), new Tab("2"), new Tab("3"), new Tab("4"));
                Field field = ScopePresenter.class.getDeclaredField("tabPane");
                field.setAccessible(true);
                field.set(presenter, tabs);
                presenter.treeBuilder = new ModuleTreeController();
                TreeItem<?> family = new TreeItem<>();
                TreeItem<?> inner = new TreeItem<>();
                ((TreeItem) family).getChildren().add(inner);
                ((TreeItem) presenter.treeBuilder.rootItem).getChildren().add(family);
                presenter.initKeyboardBindings(new Scene(tabs));

                press(tabs, KeyCode.DIGIT3, true);
                assertEquals(3, tabs.getSelectionModel().getSelectedIndex());
                press(tabs, KeyCode.DIGIT1, false);
                assertEquals(3, tabs.getSelectionModel().getSelectedIndex());
                press(tabs, KeyCode.RIGHT, true);
                press(tabs, KeyCode.RIGHT, true);
                assertEquals(0, tabs.getSelectionModel().getSelectedIndex());
                press(tabs, KeyCode.LEFT, true);
                assertEquals(4, tabs.getSelectionModel().getSelectedIndex());
                press(tabs, KeyCode.DIGIT0, true);
                assertEquals(0, tabs.getSelectionModel().getSelectedIndex());

                press(tabs, KeyCode.E, true);
                assertTrue(family.isExpanded());
                assertFalse(inner.isExpanded());
                press(tabs, KeyCode.R, true);
                assertFalse(family.isExpanded());
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.get(10, TimeUnit.SECONDS);
    }

    @Test
    void lookupRateFollowsTheSettingWhileTheLookupIsOn() throws Exception {
        LookupService lookup = new LookupService(PipelineFactory.create());
        CompletableFuture<double[]> rates = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                Services.register(Preferences.class, Preferences.userRoot().node("scope-presenter-test"));
                Services.register(LookupService.class, lookup);
                ScopePresenter presenter = Services.inject(new ScopePresenter());
                presenter.root = new AnchorPane();
                set(presenter, "tabPane", new TabPane());
                set(presenter, "updateTab", new Tab());
                presenter.initialize();
                presenter.settings.settingsLookupFrequency.set(7);
                double on = lookup.getFrequency();
                presenter.settings.enableAutoScroll.set(false);
                double off = lookup.getFrequency();
                presenter.settings.enableAutoScroll.set(true);
                rates.complete(new double[]{on, off, lookup.getFrequency()});
            } catch (Throwable t) {
                rates.completeExceptionally(t);
            }
        });
        try {
            double[] result = rates.get(10, TimeUnit.SECONDS);
            assertEquals(7, result[0]);
            assertEquals(0, result[1]);
            assertEquals(7, result[2]);
        } finally {
            lookup.shutdown();
            Services.clear();
            Preferences.userRoot().node("scope-presenter-test").removeNode();
        }
    }

    private static void set(ScopePresenter presenter, String name, Object value) throws ReflectiveOperationException {
        Field field = ScopePresenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(presenter, value);
    }

    private static void press(TabPane target, KeyCode code, boolean shortcut) {
        Event.fireEvent(target, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, shortcut, false, false));
    }
}
