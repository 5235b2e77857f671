/*
 * Renders no ad but still drives the ad lifecycle. initialize keeps the context and its string
 * keys, clears one flag and reports one event. start reports a start event, then a completion
 * event 500 ms later. The other calls only log or do nothing, and position and duration return -1.
 * initialize must run before start, since start reads the context and keys that initialize stored.
 */
package app.ads.renderer;

import android.os.Handler;

import adrendering.AdRenderContext;
import adrendering.AdRenderer;

import ads3.AdStrings;

import logging.AdLogger;

public class NullAdRenderer implements AdRenderer {

    public AdLogger logger = AdLogger.getLogger(this);
    public AdRenderContext content;
    public AdStrings callback;

    @Override
    public void initialize(AdRenderContext context) {
        logger.debug("NullAdRenderer init");
        content = context;
        callback = context.getAdStrings();
        content.setFlag(callback.getKey50(), false);
        content.report(callback.getKey60());
    }

    @Override
    public void dispose() {
        logger.info("ignore");
    }

    @Override
    public double getCurrentPosition() {
        return -1;
    }

    @Override
    public double getDuration() {
        return -1;
    }

    @Override
    public void pause() {
        logger.trace("ignore");
    }

    @Override
    public void resume() {
        logger.trace("ignore");
    }

    @Override
    public void setVolume(float volume) {
        //ignore
    }

    @Override
    public void start() {
        logger.debug("start");
        content.report(callback.getStartKey());
        // The no-argument Handler uses the calling thread's Looper, so start needs a thread that
        // has one, and completion is reported on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                content.report(callback.getCompleteKey());
            }
        }, 500L);
    }

    @Override
    public void stop() {
        logger.trace("ignore");
    }

    @Override
    public void release() {
        // ignore
    }
}
