package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.views.scope.ScopePresenter;

/**
 * Scope's Alt shortcuts on the module tree: Alt+Up/Down move the selected modules within their
 * family, Alt+S shows the device properties panel.
 */
class ScopeKeyHandlerTest {

    @BeforeAll
    static void startFx() {
        LookupServiceTest.startFx();
    }

    @AfterEach
    void clearServices() {
        Services.clear();
    }

    @Test
    void altArrowsMoveTheSelectedModulesAndAltSShowsProperties() throws Exception {
        LookupService lookup = new LookupService(PipelineFactory.create());
        Services.register(LookupService.class, lookup);
        ScopePresenter presenter = new ScopePresenter();
        presenter.treeBuilder = Services.get(ModuleTreeController.class);
        presenter.selectorService = Services.get(ModuleSelection.class);
        presenter.settings = new AppSettings();
        ModuleTreeController tree = presenter.treeBuilder;
        KeyCombination.Modifier ctrl = KeyCombination.SHORTCUT_DOWN;
        KeyCombination.Modifier alt = KeyCombination.ALT_DOWN;
        ScopeKeyHandler handler = new ScopeKeyHandler(presenter,
                new KeyCodeCombination(KeyCode.DIGIT0, ctrl), new KeyCodeCombination(KeyCode.DIGIT1, ctrl),
                new KeyCodeCombination(KeyCode.DIGIT2, ctrl), new KeyCodeCombination(KeyCode.DIGIT3, ctrl),
                new KeyCodeCombination(KeyCode.DIGIT4, ctrl), new KeyCodeCombination(KeyCode.RIGHT, ctrl),
                new KeyCodeCombination(KeyCode.LEFT, ctrl), new KeyCodeCombination(KeyCode.DOWN, ctrl),
                new KeyCodeCombination(KeyCode.UP, ctrl), new KeyCodeCombination(KeyCode.E, ctrl),
                new KeyCodeCombination(KeyCode.R, ctrl), new KeyCodeCombination(KeyCode.UP, alt),
                new KeyCodeCombination(KeyCode.DOWN, alt), new KeyCodeCombination(KeyCode.S, alt));

        LookupServiceTest.onFx(() -> {
            tree.deviceTreeView = new TreeView<>(tree.rootItem);
            tree.deviceTreeView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            presenter.selectorService.setTreeView(tree.deviceTreeView);
            Module a = module("Arm", "A", 1);
            lookup.getModuleList().addAll(a, module("Arm", "b", 2), module("Arm", "c", 3), module("base", "x", 4));
            tree.deviceTreeView.getSelectionModel().select(tree.rootItem.getChildren().get(0).getChildren().get(0));

            handler.handle(altKey(KeyCode.DOWN));
            handler.handle(altKey(KeyCode.DOWN));
            assertEquals(List.of("Arm: b, c, A", "base: x"), layout(tree));
            handler.handle(altKey(KeyCode.DOWN));
            assertEquals(List.of("Arm: b, c, A", "base: x"), layout(tree));
            handler.handle(altKey(KeyCode.UP));
            assertEquals(List.of("Arm: b, A, c", "base: x"), layout(tree));
            assertEquals(List.of(a), presenter.selectorService.getSelectedModules());

            handler.handle(altKey(KeyCode.S));
            assertTrue(presenter.settings.showDeviceParams.get());
            return null;
        });
    }

    private static KeyEvent altKey(KeyCode code) {
        return new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, true, false);
    }

    private static List<String> layout(ModuleTreeController tree) {
        return tree.rootItem.getChildren().stream()
                .map(family -> family.getValue().getFamily() + ": " + family.getChildren().stream()
                        .map(TreeItem::getValue).map(TreeEntry::getName).collect(Collectors.joining(", ")))
                .collect(Collectors.toList());
    }

    private static Module module(String family, String name, int subAddress) {
        SimpleDeviceState state = new SimpleDeviceState();
        state.family.set(family);
        state.name.set(name);
        SocketEndpoint address = SocketEndpoint.of(new InetSocketAddress(InetAddress.getLoopbackAddress(), 16665), subAddress);
        return new Module(LongHexId.of(subAddress), address, state);
    }
}
