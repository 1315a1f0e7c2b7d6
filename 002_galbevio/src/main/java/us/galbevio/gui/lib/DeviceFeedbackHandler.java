/*
 * Fills the presenter's per-device data while a log is analysed. init creates one DeviceData per
 * device and shows them in the device list, onGroupFeedback appends one time step to every device,
 * and onInvalidate attaches whatever info the log provides. init must run first, because the other
 * two index presenter.devices.
 */
package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.views.logviewer.custom.CustomLogviewerPresenter;
import us.galbevio.gui.views.logviewer.custom.DeviceData;
import us.galbevio.gui.views.logviewer.hebilog.GroupFeedbackHandler;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogAnalysis;

public final class DeviceFeedbackHandler implements GroupFeedbackHandler {

    public DeviceFeedbackHandler(CustomLogviewerPresenter presenter, HebiLogAnalysis.BasicLogInfo info, HebiLogAnalysis.FeedbackSynchronizer synchronizer) {
        this.presenter = presenter;
        this.info = info;
        this.synchronizer = synchronizer;
    }

    @Override
    public final void init(int numDevices) {
        // Create new state array with each device we'll see
        presenter.devices = new DeviceData[numDevices];
        for (int i = 0; i < presenter.devices.length; i++) {
            // Device i takes its address from the address map at i, the presenter's chart values,
            // and its own feedback count from the log info.
            presenter.devices[i] = new DeviceData(
                    info.getAddressMap().get(i),
                    presenter.xmlChartValues,
                    info.getFeedbackCount(i)
            );
        }

        presenter.deviceList.getItems().setAll(presenter.devices);

    }

    @Override
    public final void onGroupFeedback(double timeInSec, FlatFeedback[] current, FlatFeedback[] last) {
        for (int i = 0; i < presenter.devices.length; i++) {
            // current and last are indexed by device and must hold at least devices.length
            // entries.
            presenter.devices[i].addFeedback(timeInSec, current[i], last[i]);
        }
    }

    @Override
    public final void onInvalidate() {
        // Pass available info to each device
        for (int i = 0; i < synchronizer.getNumDevices(); i++) {

            DeviceData device = presenter.devices[i];
            // Devices for which the log has no info are left unchanged.
            info.getInfo(i).ifPresent(device::addInfo);

        }
    }

    private HebiLogAnalysis.BasicLogInfo info;
    private HebiLogAnalysis.FeedbackSynchronizer synchronizer;
    private CustomLogviewerPresenter presenter;


}
