package app.listener;

/** Stand-in for Google's datatransport Transformer: turns an event into the bytes sent. */
public interface PayloadTransformer {
	Object apply(Object value);
}
