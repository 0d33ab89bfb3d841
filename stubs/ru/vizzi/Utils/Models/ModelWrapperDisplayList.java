// Stand-in for librariescore's ModelWrapperDisplayList (not served by a registry): it renders the
// model it wraps.
package ru.vizzi.Utils.Models;

import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class ModelWrapperDisplayList implements IModelCustom {
    private final WavefrontObject model;

    public ModelWrapperDisplayList(WavefrontObject model) {
        this.model = model;
    }

    public void renderAll() {
        this.model.renderAll();
    }
}
