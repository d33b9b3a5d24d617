/*
 * A FilterInputStream that passes every call straight to the source stream.
 */
package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class DataSourceStream extends FilterInputStream {
    public DataSourceStream(InputStream source) {
        super(source);
    }
}
