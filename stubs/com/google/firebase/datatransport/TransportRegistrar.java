package com.google.firebase.datatransport;

import app.components.ComponentContainer;

/** Stand-in for Firebase's datatransport registrar: a is its component factory. */
public final class TransportRegistrar {
	/** The transport factory events are sent through, made from the container. */
	public static final class TransportFactory {
		public final ComponentContainer container;

		public TransportFactory(ComponentContainer container) {
			this.container = container;
		}
	}

	private TransportRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return new TransportFactory(container);
	}
}
