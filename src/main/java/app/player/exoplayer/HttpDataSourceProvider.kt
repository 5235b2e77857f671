/*
 * Supplies data source factories whose network reads go through one shared HTTP factory carrying
 * the given user agent, timeouts and cross-protocol redirects, while DefaultDataSource handles
 * other URI schemes.
 */
package app.player.exoplayer

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class HttpDataSourceProvider(
    private val context: Context,
    userAgent: String,
    connectionTimeoutMs: Int,
    readTimeoutMs: Int,
) : DataSourceProvider {

    /**
     * Measures bandwidth from transfers reported through the HTTP factory's transfer listener.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    private val dataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(userAgent)
        .setAllowCrossProtocolRedirects(true)
        .setReadTimeoutMs(readTimeoutMs)
        .setConnectTimeoutMs(connectionTimeoutMs)
        .setTransferListener(bandwidthMeter)

    /**
     * New wrapper per call, same HTTP factory.
     */
    override fun create(): DataSource.Factory = DefaultDataSource.Factory(
        context,
        dataSourceFactory,
    )
}
