// Stand-in for Fabric API's ModelLoadingPlugin: plugins are kept with the extra models they ask for.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    List<class_2960> EXTRA_MODELS = new ArrayList<>();

    void onInitializeModelLoader(Context context);

    /** The stand-in runs the plugin at once, as the game does when it loads models. */
    static void register(ModelLoadingPlugin plugin) {
        plugin.onInitializeModelLoader(ids -> EXTRA_MODELS.addAll(Arrays.asList(ids)));
    }

    @FunctionalInterface
    interface Context {
        void addModels(class_2960... ids);
    }
}
