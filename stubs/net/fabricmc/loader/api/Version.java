// Stand-in for Fabric Loader's Version: only what Gun Legion calls.
package net.fabricmc.loader.api;

public record Version(String getFriendlyString) {
}
