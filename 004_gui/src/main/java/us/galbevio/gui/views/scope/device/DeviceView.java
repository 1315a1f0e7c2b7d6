/*
 * View whose getPresenter narrows the inherited presenter to DevicePresenter with a cast.
 */
package us.galbevio.gui.views.scope.device;

import us.galbevio.gui.lib.FxmlView;

public class DeviceView extends FxmlView {

    @Override
    public DevicePresenter getPresenter() {
        return (DevicePresenter) super.getPresenter();
    }

}
