// Stand-in for Fabric Loader's ModContainer: only what Gun Legion calls.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public record ModContainer(ModMetadata getMetadata) {
}
