/*
 * Serves as the base for a stream stage that wraps exactly one upstream source and rejects a null
 * source with a NullPointerException.
 */
package app.rx;

public abstract class UpstreamFlowable extends l9.StreamPipeline {
    public final l9.StreamPipeline source;

    public UpstreamFlowable(l9.StreamPipeline source) {
        if (source == null)
            throw new NullPointerException("source is null");
        this.source = source;
    }
}
