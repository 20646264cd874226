// Stand-in for Minecraft 1.21.1 BakedModelManager (intermediary class_1092): every model asked for is the blank one.
package net.minecraft;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;

public class class_1092 implements FabricBakedModelManager {

    @Override
    public class_1087 getModel(class_2960 id) { return class_1087.BLANK; }
}
