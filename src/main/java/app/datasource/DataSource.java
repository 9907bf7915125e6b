/*
 * Declares a source contract: fetch an item, read an offset given a delay and a float limit, and
 * create a source.
 */
package app.datasource;

import d0.U_2;

public interface DataSource {
    SourceKey DEFAULT_SOURCE = SourceKey.DEFAULT;
    P0.i_2 fetchItem(C1.b_2 params);
    long readOffset(C1.b_2 params, long repeatDelayMillis, float maxRetries, C1.k reader);
    U_2 createSource();
}
