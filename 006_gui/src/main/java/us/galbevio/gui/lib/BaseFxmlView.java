/*
 * Extends FxmlView with a typed presenter getter, a lazily built injection map, stack-trace
 * printing around view loading, and a way to make this view use another view's resource bundle,
 * whose name is derived from the view class name.
 */
package us.galbevio.gui.lib;

import java.util.HashMap;

import javafx.scene.Parent;
import lombok.SneakyThrows;

public class BaseFxmlView<PresenterClass> extends FxmlView {
    public BaseFxmlView() {
    }

    @Override
    public PresenterClass getPresenter() {
        // Unchecked cast, so a presenter of another type only fails where a caller uses the result
        // as PresenterClass.
        return (PresenterClass) super.getPresenter();
    }

    protected HashMap<String, Object> context() {
        // The map is created on first use, and injectionContext is pointed at its get method, so
        // entries put in later are still found by lookups.
        if (context == null) {
            context = new HashMap<>();
            injectionContext = context::get;
        }
        return context;
    }

    private HashMap<String, Object> context;

    @Override
    @SneakyThrows
    public Parent getView() {
        try {
            return super.getView();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @SuppressWarnings("SameParameterValue")
    protected void setSharedBundle(Class<?> sharedFxml) {
        Checks.checkArgument(FxmlView.class.isAssignableFrom(sharedFxml), "Can only share bundles with FXMLView classes");
        final String sharedName = getConventionalName(sharedFxml, true);
        // For example, a shared class com.app.MainView gives the bundle name "com.app.main".
        bundleName = sharedFxml.getPackage().getName() + "." + sharedName;
        bundle = FxmlView.getResourceBundle(bundleName);
    }

    protected static String getConventionalName(Class<?> viewClass, boolean conventionalCase) {
        final String viewName = stripEnding(viewClass.getSimpleName());
        return conventionalCase ? viewName.toLowerCase() : viewName;
    }

    protected static String stripEnding(String viewName) {
        String ending = "View";
        if (!viewName.endsWith(ending)) {
            return viewName;
        }
        // "MainView" becomes "Main"; names without the exact-case "View" suffix come back
        // unchanged.
        return viewName.substring(0, viewName.lastIndexOf(ending));
    }

}
