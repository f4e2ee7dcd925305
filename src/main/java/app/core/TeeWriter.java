/*
 * Wraps one Writer, forwarding writes, flush and close to it, and after each string or char-array
 * write hands the same text to every registered LogListener. The listener list is shared between
 * threads and guarded by locking on the list itself; callbacks run on the writing thread, after
 * the wrapped writer has accepted the text.
 */
package app.core;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 代理流 Class
 *
 */
public class TeeWriter extends Writer {

    Writer out = null;

    /**
     * Never holds null or duplicate listeners, because addListener filters both.
     */
    List listeners = new ArrayList();

    /**
     * Constructs a new {@code TeeWriter}.
     *
     * @param outa the Writer to write the first stream to
     */
    public TeeWriter(Writer outa) {
        out = outa;
    }

    /**
     * Copies the list under the lock and calls listeners outside it, so a callback can add or
     * remove listeners without deadlock or ConcurrentModificationException.
     */
    private void notifyListeners(String str) {
        LogListener[] subs;
        synchronized (listeners) {
            subs = new LogListener[listeners.size()];
            listeners.toArray(subs);
        }
        for (int i = 0; i < subs.length; i++) {
            subs[i].onLog(str);
        }
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void write(char[] cbuf) throws IOException {
        out.write(cbuf);
        notifyListeners(new String(cbuf));
    }

    @Override
    public void write(String str) throws IOException {
        out.write(str);
        notifyListeners(str);
    }

    @Override
    public void write(String str, int off, int len) throws IOException {
        out.write(str, off, len);
        // Listeners get only the written slice: off 2 and len 3 on "abcdef" pass "cde".
        notifyListeners(str.substring(off, off + len));
    }

    @Override
    public void write(final char[] array, final int off, final int len) throws IOException {
        out.write(array, off, len);
        notifyListeners(new String(array, off, len));
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    public void addListener(LogListener lis) {
        if (null == lis) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(lis)) {
                listeners.add(lis);
            }
        }
    }

    public void removeListener(LogListener lis) {
        synchronized (listeners) {
            listeners.remove(lis);
        }
    }
}
