// Stand-in for Fabric Loader's ModMetadata: only what Gun Legion calls.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public record ModMetadata(String getId, Version getVersion) {
}
