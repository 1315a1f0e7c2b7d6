package us.galbevio.gui.views.scope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.ModuleTreeController;

/**
 * The main window's keyboard shortcuts (ScopePresenter.initKeyboardBindings): tabs by number and
 * stepping round the ends, nothing without the shortcut key, families opened and closed one level.
 */
class ShortcutHandlerTest {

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

    private static void press(TabPane target, KeyCode code, boolean shortcut) {
        Event.fireEvent(target, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, shortcut, false, false));
    }
}
