/*
 * Base for the views in this package: every instance gets one shared resource bundle,
 * scope.properties beside the views, and getController hands back the parent's presenter typed as
 * T.
 */
package us.galbevio.gui.views.scope;

import java.util.ResourceBundle;

import us.galbevio.gui.lib.FxmlView;

abstract public class BaseView<T> extends FxmlView {

    // Search for the resource bundle in same package as views
    // Uses "scope.properties" e.g. "us/galbevio/gui/views/scope/scope.properties"
    private final static String bundleName = BaseView.class.getPackage().getName() + ".scope";
    private final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(bundleName);

    public BaseView(ResourceBundle bundle) {
        super.bundle = RESOURCE_BUNDLE;
    }

    public BaseView() {
        super();
        super.bundle = RESOURCE_BUNDLE;
    }

    @SuppressWarnings("unchecked")
    public T getController() {
        // The cast is unchecked, so a presenter that is not a T fails only where the caller uses
        // the result.
        return (T) super.getPresenter();
    }

}
