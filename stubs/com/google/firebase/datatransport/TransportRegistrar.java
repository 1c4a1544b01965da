package com.google.firebase.datatransport;

import app.components.ComponentContainer;

/** Stand-in for Firebase's datatransport registrar: a is its component factory. */
public final class TransportRegistrar {
	/** The transport factory: the named transports events are sent on. */
	public static final class TransportFactory {
		public String transportName(String name) {
			return "transport:" + name;
		}
	}

	private TransportRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return new TransportFactory();
	}
}
