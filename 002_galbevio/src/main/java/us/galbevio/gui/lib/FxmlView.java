package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

/**
 * Base of the views: {@code XView} loads {@code x.fxml} beside its class, with the controller the
 * FXML names created and injected by {@link Services} (values by field name from the injection
 * context first), adds {@code x.css} when present and uses {@code x.properties} as resource bundle
 * when present.
 */
public abstract class FxmlView {

    protected FXMLLoader fxmlLoader;
    protected String bundleName;
    protected ResourceBundle bundle;
    protected Function<String, Object> injectionContext;
    protected URL resource;

    public FxmlView() {
        this(name -> null);
    }

    public FxmlView(Function<String, Object> injectionContext) {
        this.injectionContext = injectionContext;
        this.bundleName = getClass().getPackage().getName() + "." + getConventionalName(true);
        this.bundle = getResourceBundle(bundleName);
        this.resource = getClass().getResource(getConventionalName(true) + ".fxml");
    }

    public Parent getView() {
        if (fxmlLoader == null) {
            FXMLLoader loader = new FXMLLoader(resource, bundle);
            loader.setControllerFactory(type -> Services.instantiatePresenter(type, name -> injectionContext.apply(name)));
            try {
                loader.load();
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot load " + resource, e);
            }
            URL css = getClass().getResource(getConventionalName(true) + ".css");
            if (css != null) {
                ((Parent) loader.getRoot()).getStylesheets().add(css.toExternalForm());
            }
            fxmlLoader = loader;
        }
        return fxmlLoader.getRoot();
    }

    /**
     * Hands the view to the consumer on the FX thread once it is loaded.
     */
    public void getViewAsync(Consumer<Parent> consumer) {
        Platform.runLater(() -> consumer.accept(getView()));
    }

    public Object getPresenter() {
        getView();
        return fxmlLoader.getController();
    }

    public ResourceBundle getResourceBundle() {
        return bundle;
    }

    public static ResourceBundle getResourceBundle(String name) {
        try {
            return ResourceBundle.getBundle(name);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    protected String getConventionalName(boolean lowercase) {
        String name = getClass().getSimpleName();
        if (name.endsWith("View")) {
            name = name.substring(0, name.length() - "View".length());
        }
        return lowercase ? name.toLowerCase() : name;
    }

}
