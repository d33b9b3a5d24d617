/*
 * Parses a data source stream read from a URI into a result object.
 */
package upstream;

import android.net.Uri;

import java.io.IOException;

public interface StreamParser {
    Object parse(Uri uri, datasource.DataSourceStream stream) throws IOException;
}
