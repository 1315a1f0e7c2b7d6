package us.galbevio.gui.lib;

import java.util.List;

import javafx.scene.control.TreeItem;

import lombok.Getter;

/**
 * Creates a tree of the module types.
 */
public class CategoryTreeBuilder extends DeviceListConsumer {

    @Override
    public void accept(List<DeviceHandle> selectedDeviceList) {
        // Only an empty list clears the tree. Types that disappear from a non-empty list remain.
        if (selectedDeviceList.isEmpty()) {
            // Clear when there are no devices
            categoryTree.getChildren().clear();
            return;
        }

        for (DeviceHandle device : selectedDeviceList) {

            // Type
            final HardwareInfoProperty hardwareInfo = device.getInfo().hardware;
            final String type = hardwareInfo.electricalType.get();

            // Add Type if not already present
            if (!containsValue(type, categoryTree)) {
                categoryTree.getChildren().add(new TreeItem<>(type));
            }
        }
    }

    @Getter
    final TreeItem<String> categoryTree = new TreeItem<>();

}
