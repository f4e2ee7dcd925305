package app.core;

/**
 * Hands out the app database.
 */
public interface DatabaseProvider {
    DatabaseHelper getDatabase();
}
