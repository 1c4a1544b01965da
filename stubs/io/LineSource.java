package io;

import java.io.IOException;

import okio.BufferedSource;

/** Okio's BufferedSource under the name and member names the app's stream callback uses. */
public final class LineSource {
	public final BufferedSource source;

	public LineSource(BufferedSource source) {
		this.source = source;
	}

	public boolean isExhausted() throws IOException {
		return source.exhausted();
	}

	public String readLine() throws IOException {
		return source.readUtf8Line();
	}
}
