package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The module tree Scope's left menu shows: the lookup's modules grouped by family; the selected
 * one is mirrored for the dashboard.
 */
class ModuleTreeControllerTest {

    @BeforeAll
    static void startFx() {
        LookupServiceTest.startFx();
    }

    @AfterEach
    void clearServices() {
        Services.clear();
    }

    @Test
    void groupsByFamilyInOrderAndKeepsSelectionAndCollapsedFamiliesOnRebuild() throws Exception {
        LookupService lookup = new LookupService(PipelineFactory.create());
        Services.register(LookupService.class, lookup);
        ModuleTreeController tree = Services.get(ModuleTreeController.class);
        ModuleSelection selection = Services.get(ModuleSelection.class);
        Module b = module("Arm", "b", 1);

        LookupServiceTest.onFx(() -> {
            tree.deviceTreeView = new TreeView<>(tree.rootItem);
            tree.deviceTreeView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            selection.setTreeView(tree.deviceTreeView);
            lookup.getModuleList().addAll(b, module("base", "x", 2), module("Arm", "A", 3));
            assertEquals(List.of("Arm: A, b", "base: x"), layout(tree));

            tree.deviceTreeView.getSelectionModel().select(tree.rootItem.getChildren().get(0).getChildren().get(1));
            tree.rootItem.getChildren().get(1).setExpanded(false);
            lookup.getModuleList().add(module("Arm", "c", 4));
            assertEquals(List.of("Arm: A, b, c", "base: x"), layout(tree));
            assertEquals(List.of(b), selection.getSelectedModules());
            // the dashboard's mirror of the selected module
            ModuleState selected = Services.get(ModuleState.class);
            assertEquals("b", selected.getInfo().name.get());
            assertEquals(1, selected.getSubAddress().get());
            assertFalse(tree.rootItem.getChildren().get(1).isExpanded());
            return null;
        });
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
