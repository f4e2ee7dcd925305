package app.core;

import com.xiaomi.kenai.jbosh.aa;

/** 
 * Extends the {@link ConnectionBodyBase} class with mode 0.
 */
final class ConnectionBodyTag extends ConnectionBodyBase
{
    /**
     * Private constructor - may only be used internally via the create static
     * method.
     * 
     * @param xml the connection body xml string
     */
    private ConnectionBodyTag(final String xml) throws aa
    {
        // The superclass takes the xml first, and mode 0 is applied only if it does not throw aa.
        super(xml);
        setMode(0);
    }

    /**
     * Creates a {@link ConnectionBodyTag} instance.
     * 
     * @param xml the connection body xml string
     * @return the new instance, or null if xml is null
     */
    static ConnectionBodyTag create(final String xml) throws aa
    {
        // A null xml gives back null rather than an instance, and callers must handle that.
        ConnectionBodyTag cb = null;
        if (xml != null)
        {
            cb = new ConnectionBodyTag(xml);
        }

        return cb;
    }
}
