package us.galbevio.gui.controls;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Button showing a FontAwesome glyph as its graphic, with a size state for styling.
 */
public class HIconButton extends HButton implements Css.SizeProperty {

    private final FontAwesomeIconView icon = new FontAwesomeIconView();
    private final ObjectProperty<Css.Size> size = new SimpleObjectProperty<>(Css.Size.Normal);

    public HIconButton() {
        Css.addClass(this, "hebi-icon-button");
        Css.addClass(icon, "hebi-icon");
        setGraphic(icon);
        Observables.runOnChange(() -> getSize().applyPseudoState(this), size);
    }

    public void setGlyphName(String glyphName) {
        icon.setGlyphName(glyphName);
    }

    public String getGlyphName() {
        return icon.getGlyphName();
    }

    @Override
    public ObjectProperty<Css.Size> sizeProperty() {
        return size;
    }

    @Override
    public void setSize(Css.Size size) {
        this.size.set(size);
    }

    @Override
    public Css.Size getSize() {
        return size.get();
    }

}
