package com.mikepenz.google_material_typeface_library;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

/**
 * Stand-in for google-material-typeface's GoogleMaterial.Icon under the shortened name the app's
 * code uses: each icon hands on to the real font icon. gmd_movie_alt is not in the 3.0.1 font, so
 * it shows the nearest one there, gmd_movie_creation.
 */
public enum a_2 implements IIcon {
    gmd_movie(GoogleMaterial.Icon.gmd_movie),
    gmd_movie_alt(GoogleMaterial.Icon.gmd_movie_creation);

    private final IIcon icon;

    a_2(IIcon icon) {
        this.icon = icon;
    }

    @Override
    public String getFormattedName() {
        return icon.getFormattedName();
    }

    @Override
    public String getName() {
        return icon.getName();
    }

    @Override
    public char getCharacter() {
        return icon.getCharacter();
    }

    @Override
    public ITypeface getTypeface() {
        return icon.getTypeface();
    }
}
