package app.core;

/**
 * Any module that PluginLoader loads by name.
 */
public interface Plugin {
}
