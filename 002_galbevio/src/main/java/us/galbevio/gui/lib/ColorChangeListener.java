/*
 * Rebuilds the texture side of a ColorMeshBuilder whenever its colors list is invalidated. It
 * refreshes the color-to-position map that setColor looks up, rewrites the mesh texture
 * coordinates, and points the material maps at a new ColorBarTexture.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.paint.Color;

final class ColorChangeListener implements InvalidationListener {
    ColorChangeListener(ColorMeshBuilder builder) {
        this.owner = builder;
    }

    @Override
    public final void invalidated(Observable change) {

        // Make fast color look-up index
        owner.colorIndex.clear();
        int index = 0;
        for (Color color : owner.colors)
            owner.colorIndex.put(color, index++);

        // Set the texture
        ColorBarTexture texture = new ColorBarTexture(owner.colors);
        // Each color k gets exactly three entries, at indices 3k, 3k+1 and 3k+2, which is the
        // layout updateFaceColor relies on when it picks a color's texture indices.
        owner.mesh.getTexCoords().clear();
        for (int i = 0; i < owner.colors.size(); i++) {
            TexCoords rect = texture.getStripe(i);
            owner.mesh.getTexCoords().addAll(
                    rect.x0, rect.y0,
                    rect.x0, rect.y1,
                    rect.x1, rect.y1);
        }
        owner.material.setDiffuseMap(texture.image);
        owner.material.setSelfIlluminationMap(owner.selfIlluminated ? texture.image : null);
    }

    private ColorMeshBuilder owner;
}
