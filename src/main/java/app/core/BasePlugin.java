package app.core;

/**
 * The base of the plugin contracts in center.plugin.iml.
 */
public interface BasePlugin extends Plugin {
}
