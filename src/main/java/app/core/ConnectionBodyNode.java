package app.core;

import com.xiaomi.kenai.jbosh.aa;

/** 
 * Extends the {@link ConnectionBodyBase} class with mode 0.
 */
final class ConnectionBodyNode extends ConnectionBodyBase
{
    /**
     * Private constructor - may only be used internally via the create static
     * method.
     * 
     * @param xml the connection body xml string
     */
    private ConnectionBodyNode(final String xml) throws aa
    {
        // Mode is set only after the superclass has accepted the xml. If it throws aa, no instance
        // is created.
        super(xml);
        setMode(0);
    }

    /**
     * Creates a {@link ConnectionBodyNode} instance.
     * 
     * @param xml the connection body xml string
     * @return the new instance, or null if xml is null
     */
    static ConnectionBodyNode create(final String xml) throws aa
    {
        // A null xml gives back null instead of throwing, so callers must check the result.
        ConnectionBodyNode cb = null;
        if (xml != null)
        {
            cb = new ConnectionBodyNode(xml);
        }

        return cb;
    }
}
